/*
 * Builds the parameter set for a request to the "v1/publish" path. Callers fill the twenty-two
 * string fields through their setters. setDomain hands the path segment to the inherited
 * putDomain. setParams then copies every field into the inherited ajaxParams, using a key spelled
 * exactly like the field. Fields are held only between the setter calls and setParams, and nothing
 * here sends the request itself.
 */
package com.mivovel.app.http.request.huodongplease;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

/**
 * Holds one value per form key and checks none of them. No value is trimmed or given a default, so
 * a setter that is never called leaves that field null, and that null is what gets passed to
 * ajaxParams.put.
 */
public class GeRenHuoDongHttp extends ParentControllor{
    /**
     * Every field is a plain String, including start and end times, person counts and the
     * coordinate. Any formatting, such as a date layout or how a coordinate pair is joined, must
     * be done by the caller before the setter is called.
     */
    private String type;
    private String activityBigType;
    private String activityTheme;
    private String activityContent;
    private String activityType;
    private String activityStartTime;
    private String activityEndTime;
    private String activityPersonUp;
    private String activityPersonDown;
    private String activityTelephone;
    private String activityPerson;
    private String activityCity;
    private String activityAddress;
    private String activityLogo;
    private String activityPic;
    private String createtime;
    private String userId;
    private String activityField;
    private String coordinate;
    
    /**
     * These three are set and sent the same way as the fields above. They are grouped apart here
     * and are also put last in setParams.
     */
    private String activityDate;
    private String houseNumber;
    private String activitySponsor;
    
    public void setType(String type) {
        this.type = type;
    }

    public void setActivityBigType(String activityBigType) {
        this.activityBigType = activityBigType;
    }

    public void setActivityTheme(String activityTheme) {
        this.activityTheme = activityTheme;
    }

    public void setActivityContent(String activityContent) {
        this.activityContent = activityContent;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setActivityStartTime(String activityStartTime) {
        this.activityStartTime = activityStartTime;
    }

    public void setActivityEndTime(String activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public void setActivityPersonUp(String activityPersonUp) {
        this.activityPersonUp = activityPersonUp;
    }

    public void setActivityPersonDown(String activityPersonDown) {
        this.activityPersonDown = activityPersonDown;
    }

    public void setActivityTelephone(String activityTelephone) {
        this.activityTelephone = activityTelephone;
    }

    public void setActivityPerson(String activityPerson) {
        this.activityPerson = activityPerson;
    }

    public void setActivityCity(String activityCity) {
        this.activityCity = activityCity;
    }

    public void setActivityAddress(String activityAddress) {
        this.activityAddress = activityAddress;
    }

    public void setActivityLogo(String activityLogo) {
        this.activityLogo = activityLogo;
    }

    public void setActivityPic(String activityPic) {
        this.activityPic = activityPic;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setActivityField(String activityField) {
        this.activityField = activityField;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public void setActivityDate(String activityDate) {
        this.activityDate = activityDate;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public void setActivitySponsor(String activitySponsor) {
        this.activitySponsor = activitySponsor;
    }

    /**
     * Passes handler and url straight to ParentControllor and sets no field. Every wanted setter
     * has to run before setParams is reached.
     */
    public GeRenHuoDongHttp(IResultHandler handler, String url) {
        super(handler, url);
        
    }

    
    @Override
    public void setDomain(AjaxParams ajaxParams) {
        // Only the relative segment "v1/publish" is supplied here. How it is combined with the url
        // given to the constructor is decided in ParentControllor.
        putDomain("v1/publish");
        
    }

    
    /**
     * Writes to the inherited ajaxParams field rather than to an argument, with one put per field.
     * For example, setActivityCity("x") followed by setParams puts key "activityCity" with value
     * "x".
     */
    @Override
    public void setParams() {
        ajaxParams.put("type", type);
        ajaxParams.put("activityBigType", activityBigType);
        ajaxParams.put("activityTheme", activityTheme);
        ajaxParams.put("activityContent", activityContent);
        ajaxParams.put("activityType", activityType);
        ajaxParams.put("activityStartTime", activityStartTime);
        ajaxParams.put("activityEndTime", activityEndTime);
        ajaxParams.put("activityPersonUp", activityPersonUp);
        ajaxParams.put("activityPersonDown", activityPersonDown);
        ajaxParams.put("activityTelephone", activityTelephone);
        ajaxParams.put("activityPerson", activityPerson);
        ajaxParams.put("activityCity", activityCity);
        ajaxParams.put("activityAddress", activityAddress);
        ajaxParams.put("activityLogo", activityLogo);
        ajaxParams.put("activityPic", activityPic);
        // The key is "createtime" in lower case, matching the field rather than the activity
        // prefix of its neighbours.
        ajaxParams.put("createtime", createtime);
        ajaxParams.put("userId", userId);
        ajaxParams.put("activityField", activityField);
        ajaxParams.put("coordinate", coordinate);
        
        ajaxParams.put("activityDate", activityDate);
        ajaxParams.put("houseNumber", houseNumber);
        ajaxParams.put("activitySponsor", activitySponsor);
        
    }

}
