/*
 * Carries a status code, a message and a single profile record rather than a list. The record
 * holds a person's name, age, gender and creation time, a run of medical-history entries, allergy,
 * medication, operation and other notes, and the creator name, all as Strings. Every accessor
 * reads or writes exactly one field, so nothing is validated, normalised or derived, and an unset
 * field reads as null.
 */
package com.obnenix.wy.bulaoguanjia.entity.health;

/**
 * Unlike the list-bearing health beans, ResultValue here has no AmountCount, so a missing record
 * shows up only as a null ResultValue.
 */
public class BaseMessageBean {

    /**
     * A primitive int, so a code that was never set reads as 0.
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
     * One flat record of twenty-five String fields; each getter returns the stored reference and
     * each setter replaces it with no checks.
     */
    public static class ResultValueBean {

        private String CustomerName;
        /**
         * Age is held as text, so numeric comparison needs parsing: compared as strings, "9" sorts
         * after "80".
         */
        private String CustomerAge;
        /**
         * Gender is kept as whatever string was stored; no mapping to codes or labels happens
         * here.
         */
        private String CustomerGender;
        /**
         * The creation time is kept as an unparsed string.
         */
        private String CreateTime;
        /**
         * Each condition field from here through OtherHeartDiease is a separate String with no
         * shared type or enum, so the class places no limit on which values appear.
         */
        private String CerebralThrombosis;
        private String CerebralInfarction;
        private String CerebralApoplexy;
        private String CerebralHemorrhage;
        private String Hypertension;
        private String MyocardialInfarction;
        private String CardiacStenting;
        private String Pacemaker;
        private String CoronaryHeart;
        private String Arrhythmia;
        private String AnginaPectoris;
        /**
         * The name is spelled OtherHeartDiease in the field, getter and setter alike, so a rename
         * has to change all three together.
         */
        private String OtherHeartDiease;
        private String Diabetes;
        /**
         * Treatment is stored independently of Diabetes; nothing here requires one to be set when
         * the other is.
         */
        private String DiabetesTreatment;
        /**
         * Food, drug and other allergies are three separate free-text fields rather than one list.
         */
        private String AllergyFood;
        private String AllergyDrug;
        private String AllergyOther;
        /**
         * Medication, operation history and the catch-all Others field are plain text, with no
         * length or format limit in this class.
         */
        private String TakeMedicine;
        private String OperationTrauma;
        private String Others;
        /**
         * CreateUserName is a separate field from CustomerName, and nothing here requires the two
         * to match.
         */
        private String CreateUserName;

        /**
         * The accessors below come in get/set pairs named after each field; none of them trims,
         * defaults or converts a value.
         */
        public String getCustomerName() {
            return CustomerName;
        }

        public void setCustomerName(String CustomerName) {
            this.CustomerName = CustomerName;
        }

        public String getCustomerAge() {
            return CustomerAge;
        }

        public void setCustomerAge(String CustomerAge) {
            this.CustomerAge = CustomerAge;
        }

        public String getCustomerGender() {
            return CustomerGender;
        }

        public void setCustomerGender(String CustomerGender) {
            this.CustomerGender = CustomerGender;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getCerebralThrombosis() {
            return CerebralThrombosis;
        }

        public void setCerebralThrombosis(String CerebralThrombosis) {
            this.CerebralThrombosis = CerebralThrombosis;
        }

        public String getCerebralInfarction() {
            return CerebralInfarction;
        }

        public void setCerebralInfarction(String CerebralInfarction) {
            this.CerebralInfarction = CerebralInfarction;
        }

        public String getCerebralApoplexy() {
            return CerebralApoplexy;
        }

        public void setCerebralApoplexy(String CerebralApoplexy) {
            this.CerebralApoplexy = CerebralApoplexy;
        }

        public String getCerebralHemorrhage() {
            return CerebralHemorrhage;
        }

        public void setCerebralHemorrhage(String CerebralHemorrhage) {
            this.CerebralHemorrhage = CerebralHemorrhage;
        }

        public String getHypertension() {
            return Hypertension;
        }

        public void setHypertension(String Hypertension) {
            this.Hypertension = Hypertension;
        }

        public String getMyocardialInfarction() {
            return MyocardialInfarction;
        }

        public void setMyocardialInfarction(String MyocardialInfarction) {
            this.MyocardialInfarction = MyocardialInfarction;
        }

        public String getCardiacStenting() {
            return CardiacStenting;
        }

        public void setCardiacStenting(String CardiacStenting) {
            this.CardiacStenting = CardiacStenting;
        }

        public String getPacemaker() {
            return Pacemaker;
        }

        public void setPacemaker(String Pacemaker) {
            this.Pacemaker = Pacemaker;
        }

        public String getCoronaryHeart() {
            return CoronaryHeart;
        }

        public void setCoronaryHeart(String CoronaryHeart) {
            this.CoronaryHeart = CoronaryHeart;
        }

        public String getArrhythmia() {
            return Arrhythmia;
        }

        public void setArrhythmia(String Arrhythmia) {
            this.Arrhythmia = Arrhythmia;
        }

        public String getAnginaPectoris() {
            return AnginaPectoris;
        }

        public void setAnginaPectoris(String AnginaPectoris) {
            this.AnginaPectoris = AnginaPectoris;
        }

        public String getOtherHeartDiease() {
            return OtherHeartDiease;
        }

        public void setOtherHeartDiease(String OtherHeartDiease) {
            this.OtherHeartDiease = OtherHeartDiease;
        }

        public String getDiabetes() {
            return Diabetes;
        }

        public void setDiabetes(String Diabetes) {
            this.Diabetes = Diabetes;
        }

        public String getDiabetesTreatment() {
            return DiabetesTreatment;
        }

        public void setDiabetesTreatment(String DiabetesTreatment) {
            this.DiabetesTreatment = DiabetesTreatment;
        }

        public String getAllergyFood() {
            return AllergyFood;
        }

        public void setAllergyFood(String AllergyFood) {
            this.AllergyFood = AllergyFood;
        }

        public String getAllergyDrug() {
            return AllergyDrug;
        }

        public void setAllergyDrug(String AllergyDrug) {
            this.AllergyDrug = AllergyDrug;
        }

        public String getAllergyOther() {
            return AllergyOther;
        }

        public void setAllergyOther(String AllergyOther) {
            this.AllergyOther = AllergyOther;
        }

        public String getTakeMedicine() {
            return TakeMedicine;
        }

        public void setTakeMedicine(String TakeMedicine) {
            this.TakeMedicine = TakeMedicine;
        }

        public String getOperationTrauma() {
            return OperationTrauma;
        }

        public void setOperationTrauma(String OperationTrauma) {
            this.OperationTrauma = OperationTrauma;
        }

        public String getOthers() {
            return Others;
        }

        public void setOthers(String Others) {
            this.Others = Others;
        }

        public String getCreateUserName() {
            return CreateUserName;
        }

        public void setCreateUserName(String CreateUserName) {
            this.CreateUserName = CreateUserName;
        }
    }
}
