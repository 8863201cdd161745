/*
 * Holds one company record as flat fields: names, codes, and contact and image strings. It also
 * holds two parallel address groups, "actual" and "register", each made of an address string plus
 * province, city, county and street ids. Every field has a plain getter and setter with no checks,
 * so the object contains exactly what its setters filled in. The accessors appear in no fixed
 * order relative to the field list.
 */
package com.pridenix.fireclear.bean;

/**
 * There is only the implicit no-argument constructor, so int fields start at 0 and String fields
 * at null. A 0 id cannot be told apart from one that was never set.
 */
public class Detail  {

    /**
     * The actual address group is this string plus the four actual*Id ints. The register group
     * mirrors it with registerAddress and the register*Id fields, and setting one group never
     * touches the other.
     */
    private String actualAddress;
    private int actualCityId;

    private int actualCountyId;
    private int actualProvinceId;
    private int actualStreetId;
    /**
     * companyId, companyType, copState and depId are plain ints with no range checks, and this
     * class gives their values no meaning.
     */
    private int companyId;
    private int companyType;
    private String copName;
    private int copState;
    /**
     * createtime is kept as text and never parsed, so sorting by it compares strings unless
     * callers convert it first.
     */
    private String createtime;
    private String creditCode;
    private int depId;
    /**
     * idCardImg, license and qualifications are stored exactly as given; the class neither parses
     * nor checks their content.
     */
    private String idCardImg;
    private String legalPerson;
    private String license;
    private String qualifications;
    private String registerAddress;
    private int registerCityId;
    private int registerCountyId;
    private int registerProvinceId;
    private int registerStreetId;
    private String roleName;
    private String telePhone;
    /**
     * uuid is a String, so comparing two records by uuid needs equals, not ==.
     */
    private String uuid;

    public int getActualCityId() {
        return actualCityId;
    }

    public void setActualCityId(int actualCityId) {
        this.actualCityId = actualCityId;
    }

    public String getActualAddress() {
        return actualAddress;
    }

    public void setActualAddress(String actualAddress) {
        this.actualAddress = actualAddress;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getCopState() {
        return copState;
    }

    public void setCopState(int copState) {
        this.copState = copState;
    }

    public int getActualStreetId() {
        return actualStreetId;
    }

    public void setActualStreetId(int actualStreetId) {
        this.actualStreetId = actualStreetId;
    }

    public int getRegisterCityId() {
        return registerCityId;
    }

    public void setRegisterCityId(int registerCityId) {
        this.registerCityId = registerCityId;
    }

    public int getCompanyType() {
        return companyType;
    }

    public void setCompanyType(int companyType) {
        this.companyType = companyType;
    }

    public int getRegisterCountyId() {
        return registerCountyId;
    }

    public void setRegisterCountyId(int registerCountyId) {
        this.registerCountyId = registerCountyId;
    }

    public int getActualCountyId() {
        return actualCountyId;
    }

    public void setActualCountyId(int actualCountyId) {
        this.actualCountyId = actualCountyId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getCopName() {
        return copName;
    }

    public void setCopName(String copName) {
        this.copName = copName;
    }

    public String getTelePhone() {
        return telePhone;
    }

    public void setTelePhone(String telePhone) {
        this.telePhone = telePhone;
    }

    public String getQualifications() {
        return qualifications;
    }

    public void setQualifications(String qualifications) {
        this.qualifications = qualifications;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getRegisterAddress() {
        return registerAddress;
    }

    public void setRegisterAddress(String registerAddress) {
        this.registerAddress = registerAddress;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getActualProvinceId() {
        return actualProvinceId;
    }

    public void setActualProvinceId(int actualProvinceId) {
        this.actualProvinceId = actualProvinceId;
    }

    public int getDepId() {
        return depId;
    }

    public void setDepId(int depId) {
        this.depId = depId;
    }

    public String getIdCardImg() {
        return idCardImg;
    }

    public void setIdCardImg(String idCardImg) {
        this.idCardImg = idCardImg;
    }

    public int getRegisterStreetId() {
        return registerStreetId;
    }

    public void setRegisterStreetId(int registerStreetId) {
        this.registerStreetId = registerStreetId;
    }

    /**
     * Nothing checks that the four register ids agree with each other or with registerAddress.
     */
    public int getRegisterProvinceId() {
        return registerProvinceId;
    }

    public void setRegisterProvinceId(int registerProvinceId) {
        this.registerProvinceId = registerProvinceId;
    }
}
