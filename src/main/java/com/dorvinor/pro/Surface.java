/*
 * Holds one record of text values, each stored and returned unchanged through a getter and setter
 * pair. No field is validated, converted or given a default, so every field reads as null until
 * its setter is called. Instances are mutable and carry no shared state, so each caller fills and
 * reads its own copy.
 */
package com.dorvinor.pro;

/**
 * Only the implicit no-argument constructor exists, and there is no equals, hashCode or toString
 * override, so two instances holding identical values compare unequal and print as identity
 * strings.
 */
public class Surface {
    private String codeType;
    /**
     * The dates here and at sendDate are plain strings, so their format is whatever the caller
     * supplies and no ordering or parsing is enforced.
     */
    private String deliverDate;
    private String remark;
    private String sendDate;
    /**
     * Weight is kept as text, so no numeric parsing or rounding happens here; any formatting or
     * arithmetic must be done by the code that sets or reads it.
     */
    private String weight;
    private String customerInfo;
    private String receiverCash;
    private String dispatcher;
    private String dispatcherAlias;
    private String shortCustomerInfo;
    private String address;
    private String customerName;
    private String phoneNum;
    private String shortAddress;
    private String purchaseCode;
    /**
     * The accessors below keep this exact spelling, so bean-property tools and reflection see the
     * property as dipatcherCode, and renaming the field alone would break that mapping.
     */
    private String dipatcherCode;
    private String packageCode;

    /**
     * The page number is also a String, so ordering or arithmetic on it needs explicit parsing by
     * the caller.
     */
    private String pageNo;

    public String getCodeType() {
        return codeType;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public String getDeliverDate() {
        return deliverDate;
    }

    public void setDeliverDate(String deliverDate) {
        this.deliverDate = deliverDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(String customerInfo) {
        this.customerInfo = customerInfo;
    }

    public String getReceiverCash() {
        return receiverCash;
    }

    public void setReceiverCash(String receiverCash) {
        this.receiverCash = receiverCash;
    }

    public String getDispatcher() {
        return dispatcher;
    }

    public void setDispatcher(String dispatcher) {
        this.dispatcher = dispatcher;
    }

    public String getDispatcherAlias() {
        return dispatcherAlias;
    }

    public void setDispatcherAlias(String dispatcherAlias) {
        this.dispatcherAlias = dispatcherAlias;
    }

    public String getShortCustomerInfo() {
        return shortCustomerInfo;
    }

    public void setShortCustomerInfo(String shortCustomerInfo) {
        this.shortCustomerInfo = shortCustomerInfo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getShortAddress() {
        return shortAddress;
    }

    public void setShortAddress(String shortAddress) {
        this.shortAddress = shortAddress;
    }

    public String getPurchaseCode() {
        return purchaseCode;
    }

    public void setPurchaseCode(String purchaseCode) {
        this.purchaseCode = purchaseCode;
    }

    public String getDipatcherCode() {
        return dipatcherCode;
    }

    public void setDipatcherCode(String dipatcherCode) {
        this.dipatcherCode = dipatcherCode;
    }

    public String getPackageCode() {
        return packageCode;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

}
