/*
 * Gathers string constants in one class that has no behaviour. Most values spell out their own
 * names exactly. Most constants come in pairs: a bare name and the same name prefixed with IS, as
 * with TOKEN and ISTOKEN or LOGIN and ISLOGIN. One value is an address rather than a label, and at
 * least one constant shares its value with another.
 */
package com.obnenix.wy.bulaoguanjia.config;

/**
 * Every member is a static final String set from a literal, so Java inlines the values into the
 * classes that use them. Changing a value therefore means recompiling those classes too.
 */
public class ConstantUtil {
    /**
     * Pairs are not listed in a fixed order: ISGODO comes before GODO, but DTQUANXIAN comes before
     * ISDTQUANXIAN. Only the values matter to code that uses them.
     */
    public static final String ISGODO ="ISGODO" ;
    public static final String GODO ="GODO" ;
    public static final String DTQUANXIAN ="DTQUANXIAN" ;
    public static final String ISDTQUANXIAN ="ISDTQUANXIAN" ;
    public static final String ISXIANGCE ="ISXIANGCE" ;
    public static final String XIANGCE ="XIANGCE" ;
    public static final String ISLOGIN ="ISLOGIN" ;
    public static final String LOGIN ="LOGIN" ;
    public static final String WHISESIZE ="WHISESIZE" ;
    public static final String ZHUYE ="ZHUYE" ;
    public static final String OTHERISSHOW ="OTHERISSHOW" ;
    public static final String OTHERCSID ="OTHERCSID" ;
    public static final String ISGPCHIEF ="ISGPCHIEF" ;
    public static final String GPCHIEF ="GPCHIEF" ;
    public static final String ISGPID ="ISGPID" ;
    public static final String GPID ="GPID" ;
    public static final String JIGUANGUSERNAME ="JIGUANGUSERNAME" ;
    public static final String ISJIGUANGUSERNAME ="ISJIGUANGUSERNAME" ;
    public static final String JIGUANGPASS ="YOUR_JIGUANG_PASSWORD" ;
    public static final String JKXIEYI ="JKXIEYI" ;
    public static final String ISJKXIEYI ="ISJKXIEYI" ;
    public static final String TOKEN ="TOKEN" ;
    public static final String ISTOKEN ="ISTOKEN" ;
    public static final String JINJILIANXIREN ="JINJILIANXIREN" ;
    public static final String ISJINJILIANXIREN ="ISJINJILIANXIREN" ;
    public static final String HMBANNER ="HMBANNER" ;
    public static final String ISHMBANNER ="ISHMBANNER" ;
    public static final String SHOUCANG ="SHOUCANG" ;
    public static final String WHICHSHOUCANG ="WHICHSHOUCANG" ;
    /**
     * Its value is "STARTPAGE", the same as STARTPAGE below. The two constants are therefore
     * interchangeable wherever they are compared or used as keys.
     */
    public static final String ZITISIZE ="STARTPAGE" ;
    /**
     * Unlike the others, this value holds an address with host, port and path, and it ends in a
     * slash.
     */
    public static final String NOTWORKADDRESS="https://www.service.example:81/api/" ;
    public static final String USERNAME = "USERNAME";
    public static final String USERPASSWORD = "USERPASSWORD";
    public static final String ISUSERNAME = "ISUSERNAME";
    public static final String ISUSERPASSWORD = "ISUSERPASSWORD";
    public static final String DELETE ="DELETE";
    public static final String ISDELETE ="ISDELETE";
    public static final String ISOTHERISSHOW ="ISOTHERISSHOW";
    public static final String ISOTHERCSID ="ISOTHERCSID";
    public static final String ISSTART="ISSTART";
    public static final String STARTPAGE="STARTPAGE";
    public static final String YDHOME="YDHOME";
    public static final String ISYDHOME="ISYDHOME";
    public static final String YDHEALTH="YDHEALTH";
    public static final String ISYDHEALTH="ISYDHEALTH";
    public static final String YDOLD="YDOLD";
    public static final String ISYDOLD="ISYDOLD";
    public static final String YDLOGIN="YDLOGIN";
    public static final String ISYDLOGIN="ISYDLOGIN";
    public static final String EORRLOGIN="EORRLOGIN";
    public static final String ISEORRLOGIN="ISEORRLOGIN";
    public static final String ZDBIAOSHI="ZDBIAOSHI";
    public static final String ISZDBIAOSHI="ISZDBIAOSHI";
    public static final String GLLOGION="GLLOGION";
    public static final String ISGLLOGION="ISGLLOGION";
    public static final String ACTIVEINGROUP="ACTIVEINGROUP";
    public static final String ISACTIVEINGROUP="ISACTIVEINGROUP";
    public static final String INGROUP="INGROUP";
    public static final String ISINGROUP="ISINGROUP";
    /**
     * Values are case-sensitive and match the names as written, lowercase l included, so ClUBBS
     * does not equal "CLUBBS".
     */
    public static final String ClUBBS="ClUBBS";
    public static final String ISClUBBS="ISClUBBS";
    public static final String ZHBIANHAO="ZHBIANHAO";
    public static final String ISZHBIANHAO="ISZHBIANHAO";
    /**
     * From here on the pairs use mixed case, such as ContactRole and ISContactRole, and their
     * values keep that same case.
     */
    public static final String ContactRole="ContactRole";
    public static final String ISContactRole="ISContactRole";
    public static final String ClubName="ClubName";
    public static final String ISClubName="ISClubName";
    public static final String ClubNum="ClubNum";
    public static final String ISClubNum="ISClubNum";
    public static final String ClubTime="ClubTime";
    public static final String ISClubTime="ISClubTime";
    public static final String ClubIntroduce="ClubIntroduce";
    public static final String ISClubIntroduce="ISClubIntroduce";


}
