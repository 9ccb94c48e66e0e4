/*
 * Integer status codes grouped by hundreds: 0 for success, 100 to 118 for the ASP block, 200 to
 * 236 for the AUTH block and 300 to 313 for the DS block. Within each block the values run without
 * gaps, so code / 100 gives the block; for example 205 / 100 = 2 places AUTH_NO_LOGIN among the
 * AUTH codes.
 */
package cai.arcserve.backend.discovery;

public class DSConst {
/**
 * BACKEND_OK and AUTH_VALID_ACL share the value 0, so a status equal to one also equals the other
 * and the two cannot be told apart.
 */
public static final int BACKEND_OK =	0;
public static final int AUTH_VALID_ACL =	0;
/**
 * The ASP block starts here at 100 and holds 19 codes, ending with ASP_UNKNOWN_HOST_ERR at 118.
 */
public static final int ASP_STATUS_FAIL =	100;
public static final int ASP_STATUS_BUSY =	101;
public static final int ASP_STATUS_NO_CONNECTION =	102;
public static final int ASP_FORK_ERR =	103;
public static final int ASP_EXECUTE_ERR =	104;
public static final int ASP_EXIST_ERR =	105;
public static final int ASP_UNKNOWN_SERVICE_ERR =	106;
public static final int ASP_NO_LOGIN =	107;
public static final int ASP_CLNT_CALL_TIMEOUT =	108;
public static final int ASP_NOT_IMPLEMENTED =	109;
public static final int ASP_ALREADY_RUNNING =	110;
public static final int ASP_EXCUTABLE_ACCESS_ERR =	111;
public static final int ASP_SERVICE_CONNECT_ERR =	112;
public static final int ASP_SERVICE_NOT_RUNNING_ERR =	113;
public static final int ASP_NO_DISCOVERY_CONNECTION =	114;
public static final int ASP_NO_LOG_CONNECTION =	115;
public static final int ASP_CANNOT_UNLOAD_IMMORTAL_SERVICE =	116;
public static final int ASP_UNLOADING_CANNOT_LOAD =	117;
public static final int ASP_UNKNOWN_HOST_ERR =	118;
/**
 * The AUTH block starts at 200 and holds 37 codes, up to AUTH_UNKNOWN_HOST_ERR at 236; the next
 * free value in this block is 237.
 */
public static final int AUTH_ERR =	200;
public static final int AUTH_LOGIN_FAILED =	201;
public static final int AUTH_STATUS_NO_CONNECTION =	202;
public static final int AUTH_KEY_EXIST_ERR =	203;
public static final int AUTH_UNKNOWN_SERVICE_ERR =	204;
public static final int AUTH_NO_LOGIN =	205;
public static final int AUTH_CLNT_CALL_TIMEOUT =	206;
public static final int AUTH_NOT_IMPLEMENTED =	207;
public static final int AUTH_ACL_PARSE_ERR =	208;
public static final int AUTH_BAD_RES_TYPE =	209;
public static final int AUTH_BAD_RES_ID =	210;
public static final int AUTH_FAILED_TO_OPEN_CLIENT =	211;
public static final int AUTH_STATUS_NO_DISCOVERY_CONNECTION =	212;
public static final int AUTH_DISCOVERY_DELETE_ERR =	213;
public static final int AUTH_DISCOVERY_REPLACE_ERR =	214;
public static final int AUTH_BAD_PARAM =	215;
public static final int AUTH_USER_EXIST_ERR =	216;
public static final int AUTH_USER_ALREADY_EXISTS_ERR =	217;
public static final int AUTH_INVALID_PASSWORD =	218;
public static final int AUTH_NOMEMORY =	219;
public static final int AUTH_USER_NOT_IN_GROUP =	220;
public static final int AUTH_USER_IN_GROUP =	221;
public static final int AUTH_SET_EXISTS =	222;
public static final int AUTH_SET_DOES_NOT_EXIST =	223;
public static final int AUTH_ACLENTRY_NOT_FOUND =	224;
public static final int AUTH_PREF_DOES_NOT_EXIST =	225;
public static final int AUTH_PREF_PARSE_ERR =	226;
public static final int AUTH_NO_LOG_CONNECTION =	227;
public static final int AUTH_CANNOT_DELETE_DEFAULT_GROUP =	228;
public static final int AUTH_CANNOT_DELETE_ARCROOT =	229;
public static final int AUTH_ILLEGAL_MATCHALL_IN_ACL_SET =	230;
public static final int AUTH_ILLEGAL_WILDCARD_IN_ACL_SET =	231;
public static final int AUTH_ILLEGAL_MATCHALL_IN_PREF =	232;
public static final int AUTH_NO_EQUIV_FOR_UNIX_USER =	233;
public static final int AUTH_EQUIV_EXISTS_FOR_UNIX_USER =	234;
public static final int AUTH_NOPERM =	235;
public static final int AUTH_UNKNOWN_HOST_ERR =	236;
/**
 * The DS block starts at 300 and holds 14 codes, up to DS_CONFIGURATION_MISMATCH at 313; no value
 * in this class is above 313.
 */
public static final int DS_NO_SERVER =	300;
public static final int DS_AUTHENTICATION_FAILED =	301;
public static final int DS_INCORRECT_DOMAIN =	302;
public static final int DS_NOT_PRIMARY =	303;
public static final int DS_SYSTEM_ERROR =	304;
public static final int DS_END_OF_DATA =	305;
public static final int DS_RECONNECTION =	306;
public static final int DS_UNKNOWN_TABLE =	307;
public static final int DS_NO_MEMORY =	308;
public static final int DS_UNABLE_TO_OPEN_FILE =	309;
public static final int DS_BAD_DATA =	310;
public static final int DS_NOT_FOUND =	311;
public static final int DS_DISC_READ_ONLY =	312;
public static final int DS_CONFIGURATION_MISMATCH =	313;
}
