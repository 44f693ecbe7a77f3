/*
 * Data holder for an item with an id, picture, name, tag, res and link, all public strings. Every
 * field starts as an empty string, so getters return non-null values unless a setter is given
 * null.
 */
package techno.project.app.newsfinal.adapter;

public class ShowAdd {
    public String id3 = "", pic3 = "", name3 = "", tag3 = "";
    public String res="", link="";

    public ShowAdd() {
    }

    /**
     * Sets only the picture and name; id, tag, res and link keep their empty-string defaults.
     */
    public ShowAdd(String pic3, String name3) {
        this.pic3 = pic3;
        this.name3 = name3;
    }

    public String getId3() {
        return id3;
    }

    public void setId3(String id3) {
        this.id3 = id3;
    }

    public String getPic3() {
        return pic3;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }

    public String getName3() {
        return name3;
    }

    public void setName3(String name3) {
        this.name3 = name3;
    }

    public String getTag3() {
        return tag3;
    }

    public void setTag3(String tag3) {
        this.tag3 = tag3;
    }

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
