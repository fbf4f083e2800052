/*
 * Maps one row of the ORMLite table first_level_data: a set of cached page payloads stored as
 * strings, plus a few integer counts. PageFragmentCacheDao reads rows back by the iscanquery
 * column, whose name lives in the nested Const so that the field annotation and the query use the
 * same string. The database assigns id on insert, while every other column is set through the long
 * constructor or the setters.
 */
package com.ellevo.julyonline.database.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "first_level_data")
public class PageFragmentData {

    /**
     * id是数据库 唯一的标识符
     */
    @DatabaseField(generatedId = true)
    private long id;

    /**
     * The String columns keep their content as given; nothing in this class parses them, so their
     * format is decided by whoever stores them.
     */
    @DatabaseField
    private String electiveSearchData;

    @DatabaseField
    private String electiveData;

    @DatabaseField
    private String electiveLiveData;

    /**
     * Int columns hold 0 in an object made with the no-argument constructor and never set, and
     * that 0 is what gets stored.
     */
    @DatabaseField
    private int depositCourseNum;

    @DatabaseField
    private String smallListData;

    @DatabaseField
    private String lookListData;

    @DatabaseField
    private String learingData;

    @DatabaseField
    private String learingLiveData;

    /**
     * 未读消息
     */
    @DatabaseField
    private int unReadMessage;

    @DatabaseField
    private int electiveCartNum;

    /**
     * 用户信息
     */
    @DatabaseField
    private String userInfoData;

    /**
     * 用户账户数据
     */
    @DatabaseField
    private String userAccountData;

    /**
     * Stored under the explicit column name iscanquery instead of the field name;
     * PageFragmentCacheDao filters on this value and takes the first matching row, so several rows
     * may share one value but only one of them is read back.
     */
    @DatabaseField(columnName = Const.COLUMN_QUERY)
    private int isCanQuery;

    @DatabaseField
    private String electiveAdvert;

    /**
     * ORMLite builds objects through this constructor when it reads rows, then fills the fields
     * from the columns.
     */
    public PageFragmentData() {

    }

    /**
     * Sets every column except id, which stays 0 so the generated id is assigned on insert. The
     * parameter order differs from the field order, with isCanQuery and electiveCartNum first and
     * electiveAdvert last, so check positions when adding a column.
     */
    public PageFragmentData(int isCanQuery, int electiveCartNum, String electiveSearchData, String electiveData, String electiveLiveData, int depositCourseNum, String smallListData, String lookListData, String learingData, String learingLiveData, int unReadMessage, String userInfoData, String userAccountData, String electiveAdvert) {
        this.isCanQuery = isCanQuery;
        this.electiveCartNum = electiveCartNum;
        this.electiveSearchData = electiveSearchData;
        this.electiveData = electiveData;
        this.electiveLiveData = electiveLiveData;
        this.depositCourseNum = depositCourseNum;
        this.smallListData = smallListData;
        this.lookListData = lookListData;
        this.learingData = learingData;
        this.learingLiveData = learingLiveData;
        this.unReadMessage = unReadMessage;
        this.userInfoData = userInfoData;
        this.userAccountData = userAccountData;
        this.electiveAdvert = electiveAdvert;
    }

    public long getId() {
        return id;
    }

    /**
     * ORMLite's update matches rows by this id, so changing it points a later BaseDao.update at
     * another row.
     */
    public void setId(long id) {
        this.id = id;
    }

    public int getElectiveCartNum() {
        return electiveCartNum;
    }

    public void setElectiveCartNum(int electiveCartNum) {
        this.electiveCartNum = electiveCartNum;
    }

    public String getElectiveSearchData() {
        return electiveSearchData;
    }

    public void setElectiveSearchData(String electiveSearchData) {
        this.electiveSearchData = electiveSearchData;
    }

    public String getElectiveData() {
        return electiveData;
    }

    public void setElectiveData(String electiveData) {
        this.electiveData = electiveData;
    }

    public String getElectiveLiveData() {
        return electiveLiveData;
    }

    public void setElectiveLiveData(String electiveLiveData) {
        this.electiveLiveData = electiveLiveData;
    }

    public int getDepositCourseNum() {
        return depositCourseNum;
    }

    public void setDepositCourseNum(int depositCourseNum) {
        this.depositCourseNum = depositCourseNum;
    }

    public String getSmallListData() {
        return smallListData;
    }

    public void setSmallListData(String smallListData) {
        this.smallListData = smallListData;
    }

    public String getLookListData() {
        return lookListData;
    }

    public void setLookListData(String lookListData) {
        this.lookListData = lookListData;
    }

    public String getLearingData() {
        return learingData;
    }

    public void setLearingData(String learingData) {
        this.learingData = learingData;
    }

    public String getLearingLiveData() {
        return learingLiveData;
    }

    public void setLearingLiveData(String learingLiveData) {
        this.learingLiveData = learingLiveData;
    }

    public int getUnReadMessage() {
        return unReadMessage;
    }

    public void setUnReadMessage(int unReadMessage) {
        this.unReadMessage = unReadMessage;
    }

    public String getUserInfoData() {
        return userInfoData;
    }

    public void setUserInfoData(String userInfoData) {
        this.userInfoData = userInfoData;
    }

    public String getUserAccountData() {
        return userAccountData;
    }

    public void setUserAccountData(String userAccountData) {
        this.userAccountData = userAccountData;
    }

    public int getIsCanQuery() {
        return isCanQuery;
    }

    public void setIsCanQuery(int isCanQuery) {
        this.isCanQuery = isCanQuery;
    }

    public String getElectiveAdvert() {
        return electiveAdvert;
    }

    public void setElectiveAdvert(String electiveAdvert) {
        this.electiveAdvert = electiveAdvert;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null string prints as 'null'.
        return "PageFragmentData{" +
                "id=" + id +
                ", isCanQuery=" + isCanQuery +
                ", electiveCartNum=" + electiveCartNum +
                ", electiveSearchData='" + electiveSearchData + '\'' +
                ", electiveData='" + electiveData + '\'' +
                ", electiveLiveData='" + electiveLiveData + '\'' +
                ", depositCourseNum=" + depositCourseNum +
                ", smallListData='" + smallListData + '\'' +
                ", lookListData='" + lookListData + '\'' +
                ", learingData='" + learingData + '\'' +
                ", learingLiveData='" + learingLiveData + '\'' +
                ", unReadMessage=" + unReadMessage +
                ", userInfoData='" + userInfoData + '\'' +
                ", userAccountData='" + userAccountData + '\'' +
                '}';
    }

    public class Const {
        public static final String COLUMN_QUERY = "iscanquery";
    }
}
