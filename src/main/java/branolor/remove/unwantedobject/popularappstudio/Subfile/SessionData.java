/*
 * Static fields that carry values from one screen to the next, such as the editor's saved image
 * path and the folder that saves go into.
 */
package branolor.remove.unwantedobject.popularappstudio.Subfile;

/**
 * Values shared between the screens of one session.
 */
public class SessionData {
    // 1, 2 or 3: which gallery button opened the picker
    public static int galleryMode;
    // Folder under external storage that holds the saved photos
    public static String appFolderName = "PhotoEffects";
    /**
     * Written by the editor after each successful save and read by the share screen.
     */
    public static String savedImagePath;
    public static String shareAppName = "Photo Effects";
    public static String shareCreator = "https://play.google.com/store/apps/details?id=com.smartpave.removeunwantedobject";
}
