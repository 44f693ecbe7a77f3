/*
 * A plain holder for one archive article: an id, a date-time, a type, a heading, an image URL and
 * a video value, each stored as a public String with a getter and setter. ArchiAdapter reads the
 * image, heading, date-time and type values when it binds a row.
 */
package techno.project.app.newsfinal.adapter;

public  class Archi{

    /**
     * The fields are public, so other code can set them without going through the setters. Nothing
     * here checks for null or validates the format.
     */
    public String ida;
    public String datetimesa;
    public String newstype2a;
    public String headingsa;
    public String imagesa;
    public String videoa;

    public String getIda() {
        return ida;
    }
    public void setIda(String ida) {
        this.ida = ida;
    }
    public String getDatetimesa() {
        return datetimesa;
    }
    public void setDatetimesa(String datetimesa) {
        this.datetimesa = datetimesa;
    }
    public String getNewstype2a() {
        return newstype2a;
    }
    public void setNewstype2a(String newstype2a) {
        this.newstype2a = newstype2a;
    }
    public String getHeadingsa() {
        return headingsa;
    }
    public void setHeadingsa(String headingsa) {
        this.headingsa = headingsa;
    }
    /**
     * ArchiAdapter calls equals on this value, so a null image makes its bind throw a
     * NullPointerException.
     */
    public String getImagesa() {
        return imagesa;
    }
    public void setImagesa(String imagesa) {
        this.imagesa = imagesa;
    }
    public String getVideoa() {
        return videoa;
    }
    public void setVideoa(String videoa) {
        this.videoa = videoa;
    }
}
