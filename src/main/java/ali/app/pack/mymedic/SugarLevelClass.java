/*
 * Plain data holder for one sugar level reading: the reading and the time it was taken, both kept
 * as strings, plus an id that stays 0 until setId is called.
 */
package ali.app.pack.mymedic;

public class SugarLevelClass {
    private int id;
    private String sugar_lvl;
    private String date_time_taken;

    public SugarLevelClass() {
    }

    /**
     * Leaves id at 0, so objects built here for insertion carry no row id.
     */
    public SugarLevelClass(String sugar_lvl, String date_time_taken) {
        this.sugar_lvl = sugar_lvl;
        this.date_time_taken = date_time_taken;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSugar_lvl() {
        return sugar_lvl;
    }

    public void setSugar_lvl(String sugar_lvl) {
        this.sugar_lvl = sugar_lvl;
    }

    public String getDate_time_taken() {
        return date_time_taken;
    }

    public void setDate_time_taken(String date_time_taken) {
        this.date_time_taken = date_time_taken;
    }
}
