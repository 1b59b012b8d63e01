/*
 * Supplies the cells of a grid of effect thumbnails. Each position shows the drawable resource id
 * stored at that index in the caller's list, then runs one of ImageEffects' preview effects chosen
 * by the position: position 0 gets applyEffect0 and position 20 gets applyEffect20. Positions past
 * 20 keep the plain image. The caller owns the list and its order, and getView relies on the list
 * being at least as long as the count it reports.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.smartpave.removeunwantedobject.R;

import java.util.ArrayList;

import branolor.remove.unwantedobject.popularappstudio.Subfile.ImageEffects;

public class EffectAdapter extends BaseAdapter {
    /**
     * Drawable resource ids, one per cell. The constructor replaces this empty list with the
     * caller's list, so getCount always follows that list's current size.
     */
    ArrayList<Integer> effects = new ArrayList<>();
    Context context;
    /**
     * Holds only the thumbnail of the cell bound most recently, because every getView call
     * overwrites it before using it.
     */
    private ImageView effectImage;

    public EffectAdapter(Context context, ArrayList<Integer> effects) {
        this.context = context;
        this.effects = effects;
    }

    @Override
    public int getCount() {
        return effects.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A recycled view is only rebound below, so the image and its effect are set again on
            // every call, whatever the view showed before.
            view = LayoutInflater.from(context).inflate(R.layout.effect, null);
        }
        effectImage = view.findViewById(R.id.effect);
        // The resource is set before the effect so that the effect acts on this cell's own image;
        // for example, i = 3 shows effects.get(3) and then runs applyEffect3 on it.
        effectImage.setImageResource(effects.get(i));
        // Each grid position previews its own effect on the thumbnail
        if (i == 0) {
            ImageEffects.applyEffect0(effectImage);
        }
        if (i == 1) {
            ImageEffects.applyEffect1(effectImage);
        }
        if (i == 2) {
            ImageEffects.applyEffect2(effectImage);
        }
        if (i == 3) {
            ImageEffects.applyEffect3(effectImage);
        }
        if (i == 4) {
            ImageEffects.applyEffect4(effectImage);
        }
        if (i == 5) {
            ImageEffects.applyEffect5(effectImage);
        }
        if (i == 6) {
            ImageEffects.applyEffect6(effectImage);
        }
        if (i == 7) {
            ImageEffects.applyEffect7(effectImage);
        }
        if (i == 8) {
            ImageEffects.applyEffect8(effectImage);
        }
        if (i == 9) {
            ImageEffects.applyEffect9(effectImage);
        }
        if (i == 10) {
            ImageEffects.applyEffect10(effectImage);
        }
        if (i == 11) {
            ImageEffects.applyEffect11(effectImage);
        }
        if (i == 12) {
            ImageEffects.applyEffect12(effectImage);
        }
        if (i == 13) {
            ImageEffects.applyEffect13(effectImage);
        }
        if (i == 14) {
            ImageEffects.applyEffect14(effectImage);
        }
        if (i == 15) {
            ImageEffects.applyEffect15(effectImage);
        }
        if (i == 16) {
            ImageEffects.applyEffect16(effectImage);
        }
        if (i == 17) {
            ImageEffects.applyEffect17(effectImage);
        }
        if (i == 18) {
            ImageEffects.applyEffect18(effectImage);
        }
        if (i == 19) {
            ImageEffects.applyEffect19(effectImage);
        }
        if (i == 20) {
            ImageEffects.applyEffect20(effectImage);
        }
        return view;
    }
}
