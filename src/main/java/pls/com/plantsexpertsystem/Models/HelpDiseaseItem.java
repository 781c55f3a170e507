/*
 * Holds one disease record (name, symptoms, type, causes, photo URL, treatment method and two
 * integer ids) as an immutable value read through getters. It is Parcelable, so Android can
 * flatten it into a Parcel and pass it between components. writeToParcel defines the layout, the
 * private Parcel constructor reads it back, and CREATOR is what the platform calls to rebuild
 * instances. A parcel carries no field names, so the writer and reader must stay in lockstep.
 */
package pls.com.plantsexpertsystem.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class HelpDiseaseItem implements Parcelable {
    private int diseaseId;
    private String diseaseName,symptoms,type,causes,diseasePhotoUrl,treatMethod;
    private int plantId;

    public HelpDiseaseItem(int diseaseId, String diseaseName, String symptoms, String type, String causes, String diseasePhotoUrl, String treatMethod, int plantId) {
        this.diseaseId = diseaseId;
        this.diseaseName = diseaseName;
        this.symptoms = symptoms;
        this.type = type;
        this.causes = causes;
        this.diseasePhotoUrl = diseasePhotoUrl;
        this.treatMethod = treatMethod;
        this.plantId = plantId;
    }

    /**
     * Reads an int, six strings and an int in exactly the order writeToParcel wrote them. Moving
     * one readString would not fail but would shift the values, putting for instance the symptoms
     * text into type.
     */
    private HelpDiseaseItem(Parcel in) {
        this.diseaseId = in.readInt();
        this.diseaseName = in.readString();
        this.symptoms = in.readString();
        this.type = in.readString();
        this.causes = in.readString();
        this.diseasePhotoUrl = in.readString();
        this.treatMethod = in.readString();
        this.plantId = in.readInt();
    }

    public int getDiseaseId() {
        return diseaseId;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public String getSymptoms() {
        return symptoms;
    }

    public String getType() {
        return type;
    }

    public String getCauses() {
        return causes;
    }

    public String getDiseasePhotoUrl() {
        return diseasePhotoUrl;
    }

    public String getTreatMethod() {
        return treatMethod;
    }

    public int getPlantId() {
        return plantId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the parcel layout; a new field needs a write here and a read at the
        // same position in the Parcel constructor.
        dest.writeInt(diseaseId);
        dest.writeString(diseaseName);
        dest.writeString(symptoms);
        dest.writeString(type);
        dest.writeString(causes);
        dest.writeString(diseasePhotoUrl);
        dest.writeString(treatMethod);
        dest.writeInt(plantId);
    }
    public static final Creator<HelpDiseaseItem> CREATOR
            = new Creator<HelpDiseaseItem>() {
        public HelpDiseaseItem createFromParcel(Parcel in) {
            return new HelpDiseaseItem(in);
        }

        public HelpDiseaseItem[] newArray(int size) {
            return new HelpDiseaseItem[size];
        }
    };
}
