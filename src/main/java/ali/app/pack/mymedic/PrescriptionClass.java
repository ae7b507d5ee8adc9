package ali.app.pack.mymedic;

/**
 * One prescription: the medication's name, its dosage, a description and the condition it is
 * taken for, all kept as the text entered in the form.
 */
public class PrescriptionClass {
    private String medication_name;
    private String dosage;
    private String description;
    private String condition_related;

    public PrescriptionClass(String medication_name, String dosage, String description, String condition_related) {
        this.medication_name = medication_name;
        this.dosage = dosage;
        this.description = description;
        this.condition_related = condition_related;
    }

    public String getMedication_name() {
        return medication_name;
    }

    public String getDosage() {
        return dosage;
    }

    public String getDescription() {
        return description;
    }

    public String getCondition_related() {
        return condition_related;
    }
}
