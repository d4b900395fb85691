// Stand-in for the picker's image engine (PictureSelector isn't served): the system picker shows its own
// thumbnails, so the picker asks nothing of it.
package engine;

public class GalleryImageEngine {
}
