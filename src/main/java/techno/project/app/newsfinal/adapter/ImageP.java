/*
 * A holder for one picture: an id and an image URL, as package-private Strings with getters and
 * setters. ImgArrAdapterP reads both to load the picture and pass them on when it is tapped.
 */
package techno.project.app.newsfinal.adapter;

public class ImageP {
    String idp;
    String imagep;

    public String getIdp() {
        return idp;
    }

    public void setIdp(String idp) {
        this.idp = idp;
    }

    public String getImagep() {
        return imagep;
    }

    public void setImagep(String imagep) {
        this.imagep = imagep;
    }
}
