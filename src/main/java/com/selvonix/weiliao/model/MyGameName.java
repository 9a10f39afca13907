/*
 * Describes one game entry (name, category, play count, id, link, type, pk flag, image and
 * description) together with two raw Class references stored as given. Each accessor maps to one
 * field. toString joins all eleven fields into one line.
 */
package com.selvonix.weiliao.model;

public class MyGameName {
    private String game_name;
    private String category_id;
    /**
     * Raw Class values: nothing here checks what type they name, and either may stay null.
     */
    private Class mClass;
    private Class mSingleClass;
    private String play_count;

    public String getCategory_id() {
        return category_id;
    }

    public Class getmClass() {
        return mClass;
    }

    public Class getmSingleClass() {
        return mSingleClass;
    }

    public String getPlay_count() {
        return play_count;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setmClass(Class mClass) {
        this.mClass = mClass;
    }

    public void setmSingleClass(Class mSingleClass) {
        this.mSingleClass = mSingleClass;
    }

    public void setPlay_count(String play_count) {
        this.play_count = play_count;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getLink() {
        return link;
    }

    public String getGame_type() {
        return game_type;
    }

    public String getIs_pk() {
        return is_pk;
    }

    public String getImage() {
        return image;
    }

    public String getDesc() {
        return desc;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }

    public void setIs_pk(String is_pk) {
        this.is_pk = is_pk;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and Class fields are not, and a null prints
        // as the word null. An entry with only game_name set to Chess gives
        // MyGameName{game_name='Chess', category_id='null', mClass=null, and so on up to
        // desc='null'}.
        return "MyGameName{" +
                "game_name='" + game_name + '\'' +
                ", category_id='" + category_id + '\'' +
                ", mClass=" + mClass +
                ", mSingleClass=" + mSingleClass +
                ", play_count='" + play_count + '\'' +
                ", game_id='" + game_id + '\'' +
                ", link='" + link + '\'' +
                ", game_type='" + game_type + '\'' +
                ", is_pk='" + is_pk + '\'' +
                ", image='" + image + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }

    /**
     * These six fields are declared below toString, which Java allows; the accessors and toString
     * use them like the fields at the top.
     */
    private String game_id;
    private String link;
    private String game_type;
    private String is_pk;
    private String image;
    private String desc;
}
