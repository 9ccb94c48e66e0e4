/*
 * Integer codes shared by the database classes; the same values are reused across groups, while
 * DAYS, MONTHS and YEARS are distinct bits.
 */
package cai.arcserve.database;

public interface EnumConst {

    int TAPES = 1;
    int JOBS = 2;
    int MPOOLS = 3;
    int REMOTEHOSTS = 4;

    int OP_ENABLE = 0x00000080;

    int DAYS = 0x00000001;
    int MONTHS= 0x00000002;
    int YEARS = 0x00000004;

    int SYSSTATS = 1;
    int RECORDS = 2;
    int CONFIG = 3;

    int PROPERTY = 1;
    int DATES = 2;
    int CURRSTATS = 3;
    int TOTALSTATS = 4;

    int MEDIAPROPERTY = 1;
    int MEDIASTATUS = 2;
    int LOCATIONSTATUS = 3;
}
