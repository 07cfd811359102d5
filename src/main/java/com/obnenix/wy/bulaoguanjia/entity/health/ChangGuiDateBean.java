/*
 * Carries a status code, a message and one flat summary record that pairs one or more values with
 * a creation time for each of many measurements. These run from blood pressure and blood sugar
 * through sleep, bowel, cramp, angina, night rising, stomach, cough, leg, stiffness, spine and a
 * final check. Every value and time is a String, and each accessor touches only its own field, so
 * the pairs stay in step only if whoever fills them keeps them so.
 */
package com.obnenix.wy.bulaoguanjia.entity.health;

/**
 * ResultValue is a single object, not a list, and stays null until set, so callers check it before
 * reading any measurement.
 */
public class ChangGuiDateBean {

    /**
     * A primitive int, so an unset code reads as 0.
     */
    private int ResultCode;
    private String Message;
    private ResultValueBean ResultValue;

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public ResultValueBean getResultValue() {
        return ResultValue;
    }

    public void setResultValue(ResultValueBean ResultValue) {
        this.ResultValue = ResultValue;
    }

    /**
     * Thirty String fields in pairs of value and creation time, except sleep, which has three
     * value fields before its time; no field is derived from another.
     */
    public static class ResultValueBean {

        /**
         * Blood pressure is one string here, not separate low and high values, so any split into
         * two numbers happens outside this class.
         */
        private String BloodPressure;
        /**
         * Each measurement carries its own creation time, and nothing requires the times of
         * different measurements to match.
         */
        private String BloodPressureCreateTime;
        /**
         * Fasting and after-meal sugar values are independent strings; parse them before
         * comparing, since as text "10.2" sorts below "6.5".
         */
        private String BloodSugarEmptySugarValue;
        /**
         * Empty string and null both pass through the setters unchanged, so a missing time can
         * show up as either.
         */
        private String BloodSugarEmptyCreateTime;
        private String BloodSugarAftMealSugarValue;
        private String BloodSugarAftMealCreateTime;
        /**
         * The three sleep value fields are set independently. Setting the hour to "7" leaves
         * SleepQualitySleepLength and the minute field unchanged, so the caller must keep any
         * total consistent.
         */
        private String SleepQualitySleepLength;
        private String SleepQualitySleepLengthHour;
        private String SleepQualitySleepLengthMinute;
        private String SleepQualityCreateTime;
        /**
         * Counts such as this one are text, so adding two counts needs parsing; concatenating "2"
         * and "3" would give "23".
         */
        private String DefecationShitCount;
        private String DefecationCreateTime;
        /**
         * Cramp, cough and night-rising counts follow the same pattern: one string count with one
         * string time.
         */
        private String CrampCrampCount;
        private String CrampCreateTime;
        /**
         * Angina appears here as one count and one time, separate from the per-entry list in
         * AnginaBean; nothing links the two objects.
         */
        private String AnginaAnginaCount;
        private String AnginaCreateTime;
        private String NightGetupGetCount;
        private String NightGetupCreateTime;
        /**
         * Stored as text; this class assigns no meaning or allowed values to it.
         */
        private String StomachGastrectasia;
        private String StomachCreateTime;
        private String CoughCoughCount;
        private String CoughCreateTime;
        /**
         * Leg swelling is held as a single string, and no format is fixed for it here.
         */
        private String LegSwelling;
        private String LegCreateTime;
        /**
         * Duration is a String with no unit attached here, so readers need to know the unit used
         * by whoever set it.
         */
        private String RigidBodyDuration;
        private String RigidBodyCreateTime;
        /**
         * The result is free text, with no fixed set of values in this class.
         */
        private String SpineResult;
        /**
         * Spine time and value are separate fields; setting one never sets the other.
         */
        private String SpineCreateTime;
        /**
         * Named JizhutiaohengCheckShengliquduF in the field and accessors alike; it pairs with
         * JizhutiaohengCheckCreateTime like the other value and time pairs.
         */
        private String JizhutiaohengCheckShengliquduF;
        private String JizhutiaohengCheckCreateTime;

        /**
         * The accessors below each read or write one field in declaration order, with no null
         * handling or trimming.
         */
        public String getBloodPressure() {
            return BloodPressure;
        }

        public void setBloodPressure(String BloodPressure) {
            this.BloodPressure = BloodPressure;
        }

        public String getBloodPressureCreateTime() {
            return BloodPressureCreateTime;
        }

        public void setBloodPressureCreateTime(String BloodPressureCreateTime) {
            this.BloodPressureCreateTime = BloodPressureCreateTime;
        }

        public String getBloodSugarEmptySugarValue() {
            return BloodSugarEmptySugarValue;
        }

        public void setBloodSugarEmptySugarValue(String BloodSugarEmptySugarValue) {
            this.BloodSugarEmptySugarValue = BloodSugarEmptySugarValue;
        }

        public String getBloodSugarEmptyCreateTime() {
            return BloodSugarEmptyCreateTime;
        }

        public void setBloodSugarEmptyCreateTime(String BloodSugarEmptyCreateTime) {
            this.BloodSugarEmptyCreateTime = BloodSugarEmptyCreateTime;
        }

        public String getBloodSugarAftMealSugarValue() {
            return BloodSugarAftMealSugarValue;
        }

        public void setBloodSugarAftMealSugarValue(String BloodSugarAftMealSugarValue) {
            this.BloodSugarAftMealSugarValue = BloodSugarAftMealSugarValue;
        }

        public String getBloodSugarAftMealCreateTime() {
            return BloodSugarAftMealCreateTime;
        }

        public void setBloodSugarAftMealCreateTime(String BloodSugarAftMealCreateTime) {
            this.BloodSugarAftMealCreateTime = BloodSugarAftMealCreateTime;
        }

        public String getSleepQualitySleepLength() {
            return SleepQualitySleepLength;
        }

        public void setSleepQualitySleepLength(String SleepQualitySleepLength) {
            this.SleepQualitySleepLength = SleepQualitySleepLength;
        }

        public String getSleepQualitySleepLengthHour() {
            return SleepQualitySleepLengthHour;
        }

        public void setSleepQualitySleepLengthHour(String SleepQualitySleepLengthHour) {
            this.SleepQualitySleepLengthHour = SleepQualitySleepLengthHour;
        }

        public String getSleepQualitySleepLengthMinute() {
            return SleepQualitySleepLengthMinute;
        }

        public void setSleepQualitySleepLengthMinute(String SleepQualitySleepLengthMinute) {
            this.SleepQualitySleepLengthMinute = SleepQualitySleepLengthMinute;
        }

        public String getSleepQualityCreateTime() {
            return SleepQualityCreateTime;
        }

        public void setSleepQualityCreateTime(String SleepQualityCreateTime) {
            this.SleepQualityCreateTime = SleepQualityCreateTime;
        }

        public String getDefecationShitCount() {
            return DefecationShitCount;
        }

        public void setDefecationShitCount(String DefecationShitCount) {
            this.DefecationShitCount = DefecationShitCount;
        }

        public String getDefecationCreateTime() {
            return DefecationCreateTime;
        }

        public void setDefecationCreateTime(String DefecationCreateTime) {
            this.DefecationCreateTime = DefecationCreateTime;
        }

        public String getCrampCrampCount() {
            return CrampCrampCount;
        }

        public void setCrampCrampCount(String CrampCrampCount) {
            this.CrampCrampCount = CrampCrampCount;
        }

        public String getCrampCreateTime() {
            return CrampCreateTime;
        }

        public void setCrampCreateTime(String CrampCreateTime) {
            this.CrampCreateTime = CrampCreateTime;
        }

        public String getAnginaAnginaCount() {
            return AnginaAnginaCount;
        }

        public void setAnginaAnginaCount(String AnginaAnginaCount) {
            this.AnginaAnginaCount = AnginaAnginaCount;
        }

        public String getAnginaCreateTime() {
            return AnginaCreateTime;
        }

        public void setAnginaCreateTime(String AnginaCreateTime) {
            this.AnginaCreateTime = AnginaCreateTime;
        }

        public String getNightGetupGetCount() {
            return NightGetupGetCount;
        }

        public void setNightGetupGetCount(String NightGetupGetCount) {
            this.NightGetupGetCount = NightGetupGetCount;
        }

        public String getNightGetupCreateTime() {
            return NightGetupCreateTime;
        }

        public void setNightGetupCreateTime(String NightGetupCreateTime) {
            this.NightGetupCreateTime = NightGetupCreateTime;
        }

        public String getStomachGastrectasia() {
            return StomachGastrectasia;
        }

        public void setStomachGastrectasia(String StomachGastrectasia) {
            this.StomachGastrectasia = StomachGastrectasia;
        }

        public String getStomachCreateTime() {
            return StomachCreateTime;
        }

        public void setStomachCreateTime(String StomachCreateTime) {
            this.StomachCreateTime = StomachCreateTime;
        }

        public String getCoughCoughCount() {
            return CoughCoughCount;
        }

        public void setCoughCoughCount(String CoughCoughCount) {
            this.CoughCoughCount = CoughCoughCount;
        }

        public String getCoughCreateTime() {
            return CoughCreateTime;
        }

        public void setCoughCreateTime(String CoughCreateTime) {
            this.CoughCreateTime = CoughCreateTime;
        }

        public String getLegSwelling() {
            return LegSwelling;
        }

        public void setLegSwelling(String LegSwelling) {
            this.LegSwelling = LegSwelling;
        }

        public String getLegCreateTime() {
            return LegCreateTime;
        }

        public void setLegCreateTime(String LegCreateTime) {
            this.LegCreateTime = LegCreateTime;
        }

        public String getRigidBodyDuration() {
            return RigidBodyDuration;
        }

        public void setRigidBodyDuration(String RigidBodyDuration) {
            this.RigidBodyDuration = RigidBodyDuration;
        }

        public String getRigidBodyCreateTime() {
            return RigidBodyCreateTime;
        }

        public void setRigidBodyCreateTime(String RigidBodyCreateTime) {
            this.RigidBodyCreateTime = RigidBodyCreateTime;
        }

        public String getSpineResult() {
            return SpineResult;
        }

        public void setSpineResult(String SpineResult) {
            this.SpineResult = SpineResult;
        }

        public String getSpineCreateTime() {
            return SpineCreateTime;
        }

        public void setSpineCreateTime(String SpineCreateTime) {
            this.SpineCreateTime = SpineCreateTime;
        }

        public String getJizhutiaohengCheckShengliquduF() {
            return JizhutiaohengCheckShengliquduF;
        }

        public void setJizhutiaohengCheckShengliquduF(String JizhutiaohengCheckShengliquduF) {
            this.JizhutiaohengCheckShengliquduF = JizhutiaohengCheckShengliquduF;
        }

        public String getJizhutiaohengCheckCreateTime() {
            return JizhutiaohengCheckCreateTime;
        }

        /**
         * Like every other setter here, this one overwrites its own field without touching the
         * paired value field.
         */
        public void setJizhutiaohengCheckCreateTime(String JizhutiaohengCheckCreateTime) {
            this.JizhutiaohengCheckCreateTime = JizhutiaohengCheckCreateTime;
        }
    }
}
