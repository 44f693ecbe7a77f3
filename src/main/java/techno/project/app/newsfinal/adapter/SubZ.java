/*
 * A plain data holder for twenty-five String values. Each value has a public getter and setter
 * pair, and the fields themselves are public too. Nothing here parses, converts or validates a
 * value. Every value is kept as text, whatever it holds, so any reading of numbers or times is
 * left to the code that uses the object.
 */
package techno.project.app.newsfinal.adapter;

/**
 * Only the implicit no-argument constructor exists, so every value starts as null and stays null
 * until a setter or a direct field write fills it.
 */
public class SubZ {
    /**
     * Because these fields are public, code can skip the accessors entirely; a value written
     * either way is the same one the getter returns.
     */
    public String idz,datetimez,districtz,nidtype2z,townz,villagez,statez,countryz,newstypez,newstype2z,
            headingsz,storyz,story1z,story2z,imagez,image1z,image2z,image3z,updatez,videos2z,videos3z,videos4z,videoz,addimgz,captionz;

    /**
     * Getters hand back the stored reference exactly as it is, null included, with no trimming,
     * defaulting or copying.
     */
    public String getIdz() {
        return idz;
    }

    public void setIdz(String idz) {
        this.idz = idz;
    }

    public String getDatetimez() {
        return datetimez;
    }

    public void setDatetimez(String datetimez) {
        this.datetimez = datetimez;
    }

    public String getDistrictz() {
        return districtz;
    }

    public void setDistrictz(String districtz) {
        this.districtz = districtz;
    }

    public String getTownz() {
        return townz;
    }

    public void setTownz(String townz) {
        this.townz = townz;
    }

    public String getVillagez() {
        return villagez;
    }

    public void setVillagez(String villagez) {
        this.villagez = villagez;
    }

    public String getStatez() {
        return statez;
    }

    public void setStatez(String statez) {
        this.statez = statez;
    }

    public String getCountryz() {
        return countryz;
    }

    public void setCountryz(String countryz) {
        this.countryz = countryz;
    }

    public String getNidtype2z() {
        return nidtype2z;
    }

    public void setNidtype2z(String nidtype2z) {
        this.nidtype2z = nidtype2z;
    }

    public String getNewstypez() {
        return newstypez;
    }

    public void setNewstypez(String newstypez) {
        this.newstypez = newstypez;
    }

    public String getNewstype2z() {
        return newstype2z;
    }

    public void setNewstype2z(String newstype2z) {
        this.newstype2z = newstype2z;
    }

    public String getHeadingsz() {
        return headingsz;
    }

    public void setHeadingsz(String headingsz) {
        this.headingsz = headingsz;
    }

    public String getStoryz() {
        return storyz;
    }

    public void setStoryz(String storyz) {
        this.storyz = storyz;
    }

    /**
     * story1z and story2z are separate slots beside storyz; nothing here joins them, so a reader
     * has to fetch each one on its own.
     */
    public String getStory1z() {
        return story1z;
    }

    public void setStory1z(String story1z) {
        this.story1z = story1z;
    }

    public String getStory2z() {
        return story2z;
    }

    public void setStory2z(String story2z) {
        this.story2z = story2z;
    }

    public String getImagez() {
        return imagez;
    }

    public void setImagez(String imagez) {
        this.imagez = imagez;
    }

    public String getImage1z() {
        return image1z;
    }

    public void setImage1z(String image1z) {
        this.image1z = image1z;
    }

    public String getImage2z() {
        return image2z;
    }

    /**
     * The parameter is spelled image2s, but the value lands in image2z, which is the field that
     * getImage2z reads back.
     */
    public void setImage2z(String image2s) {
        this.image2z = image2s;
    }

    public String getImage3z() {
        return image3z;
    }

    public void setImage3z(String image3z) {
        this.image3z = image3z;
    }

    public String getUpdatez() {
        return updatez;
    }

    public void setUpdatez(String updatez) {
        this.updatez = updatez;
    }

    public String getVideoz() {
        return videoz;
    }

    public void setVideoz(String videoz) {
        this.videoz = videoz;
    }

    public String getVideos2z() {
        return videos2z;
    }

    public void setVideos2z(String videos2z) {
        this.videos2z = videos2z;
    }

    public String getVideos3z() {
        return videos3z;
    }

    public void setVideos3z(String videos3z) {
        this.videos3z = videos3z;
    }

    public String getVideos4z() {
        return videos4z;
    }

    public void setVideos4z(String videos4z) {
        this.videos4z = videos4z;
    }

    public String getAddimgz() {
        return addimgz;
    }

    public void setAddimgz(String addimgz) {
        this.addimgz = addimgz;
    }

    public String getCaptionz() {
        return captionz;
    }

    public void setCaptionz(String captionz) {
        this.captionz = captionz;
    }
}
