/*
 * Static flag shared by the main, editor and share screens to record how the editor was reached.
 */
package branolor.remove.unwantedobject.popularappstudio.state;

public class AppFlags {
    // Set when the main screen opens the editor; Popular_ShareActivity's home button reads and clears it
    public static boolean editorOpenedFromMain;
}
