/*
 * Carries one plant's id, name, image reference and season as an immutable value. It is Parcelable
 * so it can be passed between Android components, and it is the type that DataListener hands to
 * its implementer.
 */
package pls.com.plantsexpertsystem.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class HelpPlantItem implements Parcelable {
    private int plantId;
    private String plantName;
    private String plantImage;
    private String plantSeason;

    public HelpPlantItem(int plantId, String plantName, String plantImage, String plantSeason) {
        this.plantId = plantId;
        this.plantName = plantName;
        this.plantImage = plantImage;
        this.plantSeason = plantSeason;
    }

    private HelpPlantItem(Parcel in) {
        this.plantId = in.readInt();
        this.plantName = in.readString();
        this.plantImage = in.readString();
        this.plantSeason = in.readString();
    }

    public int getPlantId() {
        return plantId;
    }

    public String getPlantName() {
        return plantName;
    }

    public String getPlantImage() {
        return plantImage;
    }

    public String getPlantSeason() {
        return plantSeason;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is an int followed by three strings, and the Parcel constructor must read
        // them in this same order. A new field needs a matching write and read at the same
        // position.
        dest.writeInt(plantId);
        dest.writeString(plantName);
        dest.writeString(plantImage);
        dest.writeString(plantSeason);
    }

    /**
     * Android finds this public static field by name when unparceling; newArray supplies typed
     * arrays for parcelled lists.
     */
    public static final Creator<HelpPlantItem> CREATOR
            = new Creator<HelpPlantItem>() {
        public HelpPlantItem createFromParcel(Parcel in) {
            return new HelpPlantItem(in);
        }

        public HelpPlantItem[] newArray(int size) {
            return new HelpPlantItem[size];
        }
    };
}
