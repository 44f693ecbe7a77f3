/*
 * Data holder with id, picture, name and tag strings, each starting as an empty string so they
 * read as non-null until set otherwise. The two-argument constructor fills only picture and name.
 */
package techno.project.app.newsfinal.adapter;

public class ShowAddS {
    public String idS="",picS="",nameS="",tagS="";
    public ShowAddS() {
    }
    public ShowAddS(String picS, String nameS) {
        this.picS=picS;
        this.nameS=nameS;
    }

    public String getIdS() {
        return idS;
    }

    public void setIdS(String idS) {
        this.idS = idS;
    }

    public String getPicS() {
        return picS;
    }

    public void setPicS(String picS) {
        this.picS = picS;
    }

    public String getNameS() {
        return nameS;
    }

    public void setNameS(String nameS) {
        this.nameS = nameS;
    }

    public String getTagS() {
        return tagS;
    }

    public void setTagS(String tagS) {
        this.tagS = tagS;
    }
}
