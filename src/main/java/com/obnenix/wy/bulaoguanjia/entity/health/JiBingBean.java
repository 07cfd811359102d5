/*
 * Holds one summary covering nine conditions at once. Besides the usual result code and message,
 * its ResultValueBean is a flat set of paired fields, a creation time and a disease grade for each
 * condition, instead of the lists used by the per-condition beans. Where CrerebralBean,
 * ForgetfulBean and ImmunityBean carry many time-and-grade entries, this type keeps at most one
 * pair per condition, so a caller reads the pair it needs by name. Every accessor only reads or
 * writes its field.
 */
package com.obnenix.wy.bulaoguanjia.entity.health;

public class JiBingBean {

    /**
     * Declared before the code and message here, unlike in the sibling beans; field order does not
     * change how the accessors behave.
     */
    private ResultValueBean ResultValue;
    /**
     * Primitive int reading 0 until set, while ResultValue stays null until set, so reading a pair
     * through an unset ResultValue throws NullPointerException.
     */
    private int ResultCode;
    private String Message;

    public ResultValueBean getResultValue() {
        return ResultValue;
    }

    public void setResultValue(ResultValueBean ResultValue) {
        this.ResultValue = ResultValue;
    }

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

    /**
     * A flat record of eighteen String fields forming nine time-and-grade pairs. The two halves of
     * a pair are set separately, so a grade can be present while its time is null, or the reverse.
     */
    public static class ResultValueBean {

        /**
         * Each CreateTime field here is text, not a date type, so comparing times across
         * conditions needs parsing.
         */
        private String PhlebitisCreateTime;
        /**
         * Each DiseaseGrade field is free text with no range checked; Integer.parseInt would throw
         * on null or non-numeric grades.
         */
        private String PhlebitisDiseaseGrade;
        /**
         * This pair holds one time and one grade, while CrerebralBean carries a list of the same
         * two values per entry.
         */
        private String CerebralInfarctionCreateTime;
        private String CerebralInfarctionDiseaseGrade;
        private String PeriarthritisCreateTime;
        private String PeriarthritisDiseaseGrade;
        private String VaricosityCreateTime;
        private String VaricosityDiseaseGrade;
        /**
         * Follows the same naming pattern as the other pairs, the condition name followed by
         * CreateTime or DiseaseGrade. A new condition needs both fields plus four accessors to fit
         * in.
         */
        private String CervicalSpondylopathyCreateTime;
        private String CervicalSpondylopathyDiseaseGrade;
        private String LumbarCreateTime;
        private String LumbarDiseaseGrade;
        /**
         * Single-value counterpart of the AmnesiasBean entries in ForgetfulBean.
         */
        private String AmnesiaCreateTime;
        private String AmnesiaDiseaseGrade;
        /**
         * Single-value counterpart of the ImmunitiesBean entries in ImmunityBean.
         */
        private String ImmunityCreateTime;
        private String ImmunityDiseaseGrade;
        private String ColdDampnessCreateTime;
        private String ColdDampnessDiseaseGrade;

        /**
         * Getters return the stored String reference directly, so null comes back for any pair
         * never set.
         */
        public String getPhlebitisCreateTime() {
            return PhlebitisCreateTime;
        }

        public void setPhlebitisCreateTime(String PhlebitisCreateTime) {
            this.PhlebitisCreateTime = PhlebitisCreateTime;
        }

        public String getPhlebitisDiseaseGrade() {
            return PhlebitisDiseaseGrade;
        }

        public void setPhlebitisDiseaseGrade(String PhlebitisDiseaseGrade) {
            this.PhlebitisDiseaseGrade = PhlebitisDiseaseGrade;
        }

        public String getCerebralInfarctionCreateTime() {
            return CerebralInfarctionCreateTime;
        }

        public void setCerebralInfarctionCreateTime(String CerebralInfarctionCreateTime) {
            this.CerebralInfarctionCreateTime = CerebralInfarctionCreateTime;
        }

        public String getCerebralInfarctionDiseaseGrade() {
            return CerebralInfarctionDiseaseGrade;
        }

        public void setCerebralInfarctionDiseaseGrade(String CerebralInfarctionDiseaseGrade) {
            this.CerebralInfarctionDiseaseGrade = CerebralInfarctionDiseaseGrade;
        }

        public String getPeriarthritisCreateTime() {
            return PeriarthritisCreateTime;
        }

        public void setPeriarthritisCreateTime(String PeriarthritisCreateTime) {
            this.PeriarthritisCreateTime = PeriarthritisCreateTime;
        }

        public String getPeriarthritisDiseaseGrade() {
            return PeriarthritisDiseaseGrade;
        }

        public void setPeriarthritisDiseaseGrade(String PeriarthritisDiseaseGrade) {
            this.PeriarthritisDiseaseGrade = PeriarthritisDiseaseGrade;
        }

        public String getVaricosityCreateTime() {
            return VaricosityCreateTime;
        }

        public void setVaricosityCreateTime(String VaricosityCreateTime) {
            this.VaricosityCreateTime = VaricosityCreateTime;
        }

        public String getVaricosityDiseaseGrade() {
            return VaricosityDiseaseGrade;
        }

        public void setVaricosityDiseaseGrade(String VaricosityDiseaseGrade) {
            this.VaricosityDiseaseGrade = VaricosityDiseaseGrade;
        }

        public String getCervicalSpondylopathyCreateTime() {
            return CervicalSpondylopathyCreateTime;
        }

        public void setCervicalSpondylopathyCreateTime(String CervicalSpondylopathyCreateTime) {
            this.CervicalSpondylopathyCreateTime = CervicalSpondylopathyCreateTime;
        }

        public String getCervicalSpondylopathyDiseaseGrade() {
            return CervicalSpondylopathyDiseaseGrade;
        }

        public void setCervicalSpondylopathyDiseaseGrade(String CervicalSpondylopathyDiseaseGrade) {
            this.CervicalSpondylopathyDiseaseGrade = CervicalSpondylopathyDiseaseGrade;
        }

        public String getLumbarCreateTime() {
            return LumbarCreateTime;
        }

        public void setLumbarCreateTime(String LumbarCreateTime) {
            this.LumbarCreateTime = LumbarCreateTime;
        }

        public String getLumbarDiseaseGrade() {
            return LumbarDiseaseGrade;
        }

        public void setLumbarDiseaseGrade(String LumbarDiseaseGrade) {
            this.LumbarDiseaseGrade = LumbarDiseaseGrade;
        }

        public String getAmnesiaCreateTime() {
            return AmnesiaCreateTime;
        }

        public void setAmnesiaCreateTime(String AmnesiaCreateTime) {
            this.AmnesiaCreateTime = AmnesiaCreateTime;
        }

        public String getAmnesiaDiseaseGrade() {
            return AmnesiaDiseaseGrade;
        }

        public void setAmnesiaDiseaseGrade(String AmnesiaDiseaseGrade) {
            this.AmnesiaDiseaseGrade = AmnesiaDiseaseGrade;
        }

        public String getImmunityCreateTime() {
            return ImmunityCreateTime;
        }

        public void setImmunityCreateTime(String ImmunityCreateTime) {
            this.ImmunityCreateTime = ImmunityCreateTime;
        }

        public String getImmunityDiseaseGrade() {
            return ImmunityDiseaseGrade;
        }

        public void setImmunityDiseaseGrade(String ImmunityDiseaseGrade) {
            this.ImmunityDiseaseGrade = ImmunityDiseaseGrade;
        }

        public String getColdDampnessCreateTime() {
            return ColdDampnessCreateTime;
        }

        public void setColdDampnessCreateTime(String ColdDampnessCreateTime) {
            this.ColdDampnessCreateTime = ColdDampnessCreateTime;
        }

        public String getColdDampnessDiseaseGrade() {
            return ColdDampnessDiseaseGrade;
        }

        public void setColdDampnessDiseaseGrade(String ColdDampnessDiseaseGrade) {
            this.ColdDampnessDiseaseGrade = ColdDampnessDiseaseGrade;
        }
    }
}
