/*
 * Holds one sleep and health response: an outer envelope with a result code, a message and a
 * nested ResultValueBean carrying device, network, vital-sign and user fields. Both levels are
 * plain mutable holders. Their accessors only store and return fields, with no checks, parsing or
 * unit conversion, so any validation happens in the code that reads them. ResultValueBean keeps
 * several values twice, under names that differ only by case, once as a primitive and once as a
 * String. The two copies are separate fields, and setting one never updates the other.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.healthrecord;

public class NewSleephealthBean {

    /**
     * Reads 0 until set, so a caller cannot tell an unset code from an explicit 0.
     */
    private int ResultCode;
    private String Message;
    /**
     * Null until set, so callers must check it before reading any nested value.
     */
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
     * Because the nested type is static, its instances exist without an outer NewSleephealthBean
     * and can be built or replaced on their own.
     */
    public static class ResultValueBean {

        /**
         * Java names are case-sensitive, so inBed (boolean) and InBed (String) are two fields. The
         * same holds for workStatus and WorkStatus, and for tempetature and Tempetature.
         */
        private boolean inBed;

        private String InBed;
        private String WorkStatus;
        private int workStatus;
        private int WorkStatusType;
        /**
         * Fields that are never set read 0 if numeric and null if String. For example, a record
         * with no heart rate set returns 0 from getHeartRate(), the same as a real reading of
         * zero.
         */
        private int breathRate;
        private int heartRate;
        private int bloodOxygen;
        private int height;
        private int weight;
        private String Tempetature;
        private String period;
        private int frameArea;
        private int outBedAlarm;
        private String simSerialNumber;
        private double tempetature;
        private String bootTime;
        private int wifiRssi;
        private int mobileRssi;
        private int networkType;
        private String NetworkStatus;
        private String NetworkStatusType;
        private String versionNO;
        private String BMI;
        private String UserName;
        private String PhoneAge;
        private String UserGender;
        private String SignSN;
        private String updatedAt;

        /**
         * Returns the int workStatus. Java cannot overload a getter by return type alone, so the
         * String WorkStatus is read through getWorkStatus1 instead.
         */
        public int getWorkStatus() {
            return workStatus;
        }

        public void setWorkStatus(int workStatus) {
            this.workStatus = workStatus;
        }



        /**
         * Boolean getter for inBed. The String InBed is read with getInBed, so the two names are
         * easy to mix up when editing callers.
         */
        public boolean isInBed() {
            return inBed;
        }

        public void setInBed(boolean inBed) {
            this.inBed = inBed;
        }




        public String getInBed() {
            return InBed;
        }

        /**
         * Overloads the boolean setInBed by parameter type. A String argument stores only InBed
         * and leaves the boolean inBed as it was.
         */
        public void setInBed(String InBed) {
            this.InBed = InBed;
        }

        public String getWorkStatus1() {
            return WorkStatus;
        }

        /**
         * The parameter workStatus shadows the int field, so the unqualified WorkStatus on the
         * left resolves to the String field. The assignment writes only the String copy, and
         * getWorkStatus keeps returning the old int.
         */
        public void setWorkStatus(String workStatus) {
            WorkStatus = workStatus;
        }

        public int getWorkStatusType() {
            return WorkStatusType;
        }

        public void setWorkStatusType(int WorkStatusType) {
            this.WorkStatusType = WorkStatusType;
        }

        public int getBreathRate() {
            return breathRate;
        }

        public void setBreathRate(int breathRate) {
            this.breathRate = breathRate;
        }

        public int getHeartRate() {
            return heartRate;
        }

        public void setHeartRate(int heartRate) {
            this.heartRate = heartRate;
        }

        public int getBloodOxygen() {
            return bloodOxygen;
        }

        public void setBloodOxygen(int bloodOxygen) {
            this.bloodOxygen = bloodOxygen;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public int getFrameArea() {
            return frameArea;
        }

        public void setFrameArea(int frameArea) {
            this.frameArea = frameArea;
        }

        public int getOutBedAlarm() {
            return outBedAlarm;
        }

        public void setOutBedAlarm(int outBedAlarm) {
            this.outBedAlarm = outBedAlarm;
        }

        public String getSimSerialNumber() {
            return simSerialNumber;
        }

        public void setSimSerialNumber(String simSerialNumber) {
            this.simSerialNumber = simSerialNumber;
        }

        /**
         * Returns the double copy of the temperature. The String copy Tempetature has its own
         * accessors ending in 1, and nothing keeps the two in step.
         */
        public double getTempetature() {
            return tempetature;
        }

        public void setTempetature(double tempetature) {
            this.tempetature = tempetature;
        }

        public String getTempetature1() {
            return Tempetature;
        }

        /**
         * Stores only the String Tempetature. getTempetature still returns whatever double was
         * last passed to setTempetature, or 0.0 if none was.
         */
        public void setTempetature1(String Tempetature) {
            this.Tempetature =  Tempetature;
        }

        public String getBootTime() {
            return bootTime;
        }

        public void setBootTime(String bootTime) {
            this.bootTime = bootTime;
        }

        public int getWifiRssi() {
            return wifiRssi;
        }

        public void setWifiRssi(int wifiRssi) {
            this.wifiRssi = wifiRssi;
        }

        public int getMobileRssi() {
            return mobileRssi;
        }

        public void setMobileRssi(int mobileRssi) {
            this.mobileRssi = mobileRssi;
        }

        public int getNetworkType() {
            return networkType;
        }

        public void setNetworkType(int networkType) {
            this.networkType = networkType;
        }

        public String getNetworkStatus() {
            return NetworkStatus;
        }

        public void setNetworkStatus(String NetworkStatus) {
            this.NetworkStatus = NetworkStatus;
        }

        public String getNetworkStatusType() {
            return NetworkStatusType;
        }

        public void setNetworkStatusType(String NetworkStatusType) {
            this.NetworkStatusType = NetworkStatusType;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public String getVersionNO() {
            return versionNO;
        }

        public void setVersionNO(String versionNO) {
            this.versionNO = versionNO;
        }

        public String getBMI() {
            return BMI;
        }

        public void setBMI(String BMI) {
            this.BMI = BMI;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getPhoneAge() {
            return PhoneAge;
        }

        public void setPhoneAge(String PhoneAge) {
            this.PhoneAge = PhoneAge;
        }

        public String getUserGender() {
            return UserGender;
        }

        public void setUserGender(String UserGender) {
            this.UserGender = UserGender;
        }

        public String getSignSN() {
            return SignSN;
        }

        public void setSignSN(String SignSN) {
            this.SignSN = SignSN;
        }
    }
}
