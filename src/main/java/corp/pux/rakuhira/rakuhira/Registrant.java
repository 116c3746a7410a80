/*
 * Holds one registrant's name and four int-coded attributes as a mutable bean, with constants
 * giving the codes for sex, handedness and collect type.
 */
package corp.pux.rakuhira.rakuhira;

public class Registrant {

    private String mName;
    /**
     * No code constants exist here for age group, so the int is stored and returned unchanged.
     */
    private int mAgeGroup;
    private int mSex;
    private int mHandedness;
    private int mCollectType;

    public static final int SEX_MALE = 0;
    public static final int SEX_FEMALE = 1;

    public static final int HANDEDNESS_RIGHT = 0;
    public static final int HANDEDNESS_LEFT = 1;

    public static final int COLLECTTYPE_CHAR = 0;
    public static final int COLLECTTYPE_WORD = 1;

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public int getAgeGroup() {
        return mAgeGroup;
    }

    public void setAgeGroup(int mAgeGroup) {
        this.mAgeGroup = mAgeGroup;
    }

    public int getSex() {
        return mSex;
    }

    /**
     * Stores any int as given; values other than SEX_MALE or SEX_FEMALE are kept too.
     */
    public void setSex(int mSex) {
        this.mSex = mSex;
    }

    public int getHandedness() {
        return mHandedness;
    }

    public void setHandedness(int mHandedness) {
        this.mHandedness = mHandedness;
    }

    public int getCollectType() {
        return mCollectType;
    }

    /**
     * Meant for the COLLECTTYPE_ codes, though any int is kept unchecked.
     */
    public void setCollectType(int mCollectType) {
        this.mCollectType = mCollectType;
    }
}
