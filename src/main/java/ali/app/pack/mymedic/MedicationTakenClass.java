package ali.app.pack.mymedic;

/**
 * One dose taken: the medication's name with the date and time it was taken, kept as text.
 */
public class MedicationTakenClass {
    private String medication_name;
    private String date_taken;
    private String time_taken;

    public MedicationTakenClass(String medication_name, String date_taken, String time_taken) {
        this.medication_name = medication_name;
        this.date_taken = date_taken;
        this.time_taken = time_taken;
    }

    public String getMedication_name() {
        return medication_name;
    }

    public String getDate_taken() {
        return date_taken;
    }

    public String getTime_taken() {
        return time_taken;
    }
}
