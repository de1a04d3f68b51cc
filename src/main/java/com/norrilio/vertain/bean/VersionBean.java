/*
 * Describes an available app version and related prompt text, and can be passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor form a pair: they write and
 * read the same eleven values in the same order, four strings, then two ints, then five strings.
 * CREATOR routes unparcelling through that constructor. toString renders all fields for logging.
 */
package com.norrilio.vertain.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VersionBean implements Parcelable {
    private String down_url;
    private String size;
    private String update_log;
    private String version;
    /**
     * Kept as an int. The int fields default to 0 when a bean is built with the no-argument
     * constructor and never set.
     */
    private int version_code;

    private int compel_update;
    private String to_package_name;
    private String tips_txt;
    private String tips_but_txt;
    private String to_icon;

    private String to_name;

    public VersionBean() {
    }

    /**
     * Reads values strictly in the sequence writeToParcel wrote them. A Parcel carries no field
     * names, so inserting, removing or reordering a read without the matching write shifts every
     * later value, for example an int being read where a string was written.
     */
    public VersionBean(Parcel in) {
        down_url = in.readString();
        size = in.readString();
        update_log = in.readString();
        version = in.readString();
        version_code = in.readInt();
        compel_update = in.readInt();
        to_package_name = in.readString();
        tips_txt = in.readString();
        tips_but_txt = in.readString();
        to_icon = in.readString();
        to_name = in.readString();
    }

    /**
     * Required by the Parcelable contract. createFromParcel delegates to the Parcel constructor,
     * and newArray returns an array whose slots are all null.
     */
    public static final Creator<VersionBean> CREATOR = new Creator<VersionBean>() {
        @Override
        public VersionBean createFromParcel(Parcel in) {
            return new VersionBean(in);
        }

        @Override
        public VersionBean[] newArray(int size) {
            return new VersionBean[size];
        }
    };

    /**
     * Returns 0 because only strings and ints are written, with no file descriptors in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getCompel_update() {
        return compel_update;
    }

    public String getDown_url() {
        return down_url;
    }

    public String getSize() {
        return size;
    }

    public String getTips_but_txt() {
        return tips_but_txt;
    }

    public String getTips_txt() {
        return tips_txt;
    }

    public String getTo_icon() {
        return to_icon;
    }

    public String getTo_name() {
        return to_name;
    }

    public String getTo_package_name() {
        return to_package_name;
    }

    public String getUpdate_log() {
        return update_log;
    }

    public String getVersion() {
        return version;
    }

    public int getVersion_code() {
        return version_code;
    }

    public void setCompel_update(int compel_update) {
        this.compel_update = compel_update;
    }

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTips_but_txt(String tips_but_txt) {
        this.tips_but_txt = tips_but_txt;
    }

    public void setTips_txt(String tips_txt) {
        this.tips_txt = tips_txt;
    }

    public void setTo_icon(String to_icon) {
        this.to_icon = to_icon;
    }

    public void setTo_name(String to_name) {
        this.to_name = to_name;
    }

    public void setTo_package_name(String to_package_name) {
        this.to_package_name = to_package_name;
    }

    public void setUpdate_log(String update_log) {
        this.update_log = update_log;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    @Override
    public String toString() {
        // The output begins with the label UpdataApkInfo rather than the class name. Only the
        // first four string fields are quoted; those after version_code are printed without
        // quotes, and null fields appear as the text null.
        StringBuilder builder = new StringBuilder("UpdataApkInfo{");
        builder.append("down_url='").append(down_url).append('\'');
        builder.append(", size='").append(size).append('\'');
        builder.append(", update_log='").append(update_log).append('\'');
        builder.append(", version='").append(version).append('\'');
        builder.append(", version_code=").append(version_code);
        builder.append(", compel_update=").append(compel_update);
        builder.append(", to_package_name=").append(to_package_name);
        builder.append(", tips_txt=").append(tips_txt);
        builder.append(", tips_but_txt=").append(tips_but_txt);
        builder.append(", to_icon=").append(to_icon);
        builder.append(", to_name=").append(to_name);
        builder.append('}');
        return builder.toString();
    }

    /**
     * flags is ignored. The write order here must stay identical to the read order in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(down_url);
        dest.writeString(size);
        dest.writeString(update_log);
        dest.writeString(version);
        dest.writeInt(version_code);
        dest.writeInt(compel_update);
        dest.writeString(to_package_name);
        dest.writeString(tips_txt);
        dest.writeString(tips_but_txt);
        dest.writeString(to_icon);
        dest.writeString(to_name);
    }
}
