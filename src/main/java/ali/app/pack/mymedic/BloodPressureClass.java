/*
 * Holds one blood pressure reading: upper and lower readings and heart beat as text, plus the time
 * it was taken as formatted text. The insert form builds one from its input fields and the current
 * time, then passes it to MyDBHandlerClass.addItem.
 */
package ali.app.pack.mymedic;

public class BloodPressureClass
{
    /**
     * Stays 0 unless setId is called, because the four-argument constructor does not set it.
     */
    private int id;
    private String upper_reading;
    private String lower_reading;
    private String heart_beat;
    private String date_time_taken;

    public BloodPressureClass()
    {
        // EMPTY CONSTRUCTOR
    }

    /**
     * Stores the values exactly as given, with no parsing or range check, so any text, empty or
     * null, is kept as it is.
     */
    public BloodPressureClass(String upper_reading, String lower_reading, String heart_beat, String date_time_taken)
    {
        this.upper_reading = upper_reading;
        this.lower_reading = lower_reading;
        this.heart_beat = heart_beat;
        this.date_time_taken = date_time_taken;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUpper_reading() {
        return upper_reading;
    }

    public void setUpper_reading(String upper_reading) {
        this.upper_reading = upper_reading;
    }

    public String getLower_reading() {
        return lower_reading;
    }

    public void setLower_reading(String lower_reading) {
        this.lower_reading = lower_reading;
    }

    public String getHeart_beat() {
        return heart_beat;
    }

    public void setHeart_beat(String heart_beat) {
        this.heart_beat = heart_beat;
    }

    public String getDate_time_taken() {
        return date_time_taken;
    }

    public void setDate_time_taken(String date_time_taken) {
        this.date_time_taken = date_time_taken;
    }
}
