/*
 * Carries one idiom record, an int id and five text fields, across Android Parcels. writeToParcel
 * writes the id and then the strings in a fixed order, and the Parcel constructor, reached through
 * CREATOR.createFromParcel, reads them back in that same order. Any string read back as null
 * becomes an empty string, so a field written as null returns as "".
 */
package tai.mengzhu.circle.entity;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class IdiomModel2 implements Parcelable {
    private int idiomId;
    private String title;
    private String pronounce;
    private String pinyin;
    private String summary;
    private String audio;

    /**
     * Android requires a public static field named CREATOR to rebuild instances from a Parcel.
     */
    public static final CREATOR CREATOR = new CREATOR(null);

    /**
     * Throws if parcel is null. The read sequence must mirror writeToParcel exactly, since
     * reordering either side shifts values into the wrong fields.
     */
    public IdiomModel2(Parcel parcel) {
        this();
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        idiomId = parcel.readInt();

        String s0 = parcel.readString();
        title = s0 != null ? s0 : "";

        String s1 = parcel.readString();
        pronounce = s1 != null ? s1 : "";

        String s2 = parcel.readString();
        pinyin = s2 != null ? s2 : "";

        String s3 = parcel.readString();
        summary = s3 != null ? s3 : "";

        String s4 = parcel.readString();
        audio = s4 != null ? s4 : "";
    }

    public IdiomModel2() {
    }

    /**
     * Zero, as the object holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // This field order is the format the Parcel constructor reads, with the id first as an
        // int.
        parcel.writeInt(this.idiomId);
        parcel.writeString(this.title);
        parcel.writeString(this.pronounce);
        parcel.writeString(this.pinyin);
        parcel.writeString(this.summary);
        parcel.writeString(this.audio);
    }

    public static final class CREATOR implements Parcelable.Creator<IdiomModel2> {
        private CREATOR() {
        }

        /**
         * Takes a marker only to reach the private constructor; the value is ignored, so the
         * static field passes null.
         */
        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        public IdiomModel2 createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new IdiomModel2(parcel);
        }

        /**
         * Returns an array of size null slots, as Parcelable.Creator requires.
         */
        public IdiomModel2[] newArray(int size) {
            return new IdiomModel2[size];
        }
    }

    public final String getAudio() {
        return audio;
    }

    public final int getIdiomId() {
        return idiomId;
    }

    public final String getPinyin() {
        return pinyin;
    }

    public final String getPronounce() {
        return pronounce;
    }

    public final String getSummary() {
        return summary;
    }

    public final String getTitle() {
        return title;
    }

    public final void setAudio(String audio) {
        this.audio = audio;
    }

    public final void setIdiomId(int idiomId) {
        this.idiomId = idiomId;
    }

    public final void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public final void setPronounce(String pronounce) {
        this.pronounce = pronounce;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
