/*
 * Holds the program's build switches as public static boolean fields, which other classes read as
 * BEBifdef.NAME in place of preprocessor conditionals. Nearly every field is a final constant set
 * from a literal, so javac copies its value into each class that reads it, and an if guard on a
 * false constant leaves its body out of the compiled code. No field is computed from another, so
 * flipping one changes nothing else here. The static block prints a fixed message when the class
 * is initialized. Reading a constant does not cause that initialization; reading the one non-final
 * field, or creating an instance, does.
 */
package cai.arcserve.common;

/**
 * No constructor is declared, so Java supplies a public no-argument one. Creating an instance does
 * nothing beyond initializing the class, which runs the static block. All state is static, and
 * every field except commonbase_backup_AS400 is fixed once the class is compiled.
 */
public class BEBifdef
{
    
    /**
     * Runs once per class loader, the first time BEBifdef is initialized. Constant fields are
     * inlined into the classes that read them, so a program that only reads constants from here
     * never initializes this class and never prints the line. Reading commonbase_backup_AS400 or
     * constructing an instance does initialize it.
     */
    static
    {
        
        // Printed unconditionally to standard output: no field of this class,
        // beb_sp3_encryption_aes and beb_EncryptPassword included, is checked before the message
        // is written.
        System.out.println("FIPS encryption enabled!");
    }
    
    /**
     * Every field from here on, except commonbase_backup_AS400, is a constant variable: static,
     * final, primitive and set from a literal. Its value is written into the bytecode of each
     * class that reads it. After changing a value here, every reading class must be recompiled as
     * well, or it keeps the old value. Java's rule that an if on a constant false may drop its
     * body from the class file is what lets these fields work as compile-time switches.
     */
    public static final boolean SP2                     = true;
    /**
     * JAGUAR_ENABLE and POST_JAGUAR further down are both true, so a caller that tests either one,
     * or both together, takes its enabled branch.
     */
    public static final boolean JAGUAR_ENABLE           = true;
    public static final boolean beb_starissue11674507   = true;
    public static final boolean beb_starissue11665910   = true;
    public static final boolean beb_starissue11712932   = true;
    public static final boolean beb_starissue11713118   = true;
    public static final boolean aix_tru64_merge         = true;
    public static final boolean offlineMultistreaming   = true;
    public static final boolean beb_starissue11666482   = true;
    public static final boolean beb_starissue11713044   = true;
    public static final boolean beb_allegiancechanges   = true;
    public static final boolean beb_starissue11566847   = true;
    public static final boolean beb_starissue11677790   = true;
    public static final boolean beb_starissue11716644   = true;
    public static final boolean beb_starissue11698111   = true;
    public static final boolean beb_allegiancechanges_groupbusystatus   = true;
    public static final boolean beb_starissue11762912   = true;
    public static final boolean beb_allegiancechanges_slots   = true;
    public static final boolean beb_starissue11701363   = true;
    public static final boolean beb_starissue11803148   = true;
    public static final boolean beb_starissue11756953   = true;
    public static final boolean beb_starissue11806567   = true;
    public static final boolean beb_starissue11829681   = true;
    public static final boolean beb_starissue11852589   = true;
    public static final boolean beb_starissue11850619   = true;
    public static final boolean beb_starissue11883700   = true;
    /**
     * One of the few false switches. A guard written as if (BEBifdef.nojapasswords) skips its
     * body, and javac may leave that body out entirely; a guard written with ! runs its body
     * instead.
     */
    public static final boolean nojapasswords   = false;
    public static final boolean beb_starissue11865274   = true;
    public static final boolean beb_starissue11751877   = true;
    public static final boolean beb_starissue11744217   = true;
    public static final boolean beb_starissue11752035   = true;
    public static final boolean beb_starissue11751911   = true;
    public static final boolean beb_starissue11752081   = true;
    public static final boolean beb_starissue11906382   = true;
    public static final boolean beb_starissue11882058   = true;
    public static final boolean beb_starissue11744154   = true;
    public static final boolean beb_starissue11895103   = true;
    public static final boolean beb_starissue11714441   = true;
    public static final boolean beb_starissue11744223   = true;
    public static final boolean beb_starissue11919679   = true;
    public static final boolean beb_starissue11856542   = true;
    public static final boolean beb_starissue11898809   = true;
    public static final boolean beb_starissue11925143   = true;
    public static final boolean beb_starissue11872917	= true;
    /**
     * Named switches such as this one sit among the numbered ones in no particular grouping.
     * Declaration order has no effect, because each field is set from its own literal and none
     * depends on another, so a new switch can go anywhere in the class.
     */
    public static final boolean beb_db2_support			= true;
	public static final boolean beb_starissue11906017	= true;
	public static final boolean beb_starissue11934648	= true;
	public static final boolean beb_starissue11934643	= true;
	public static final boolean beb_starissue11928381    = true;
	public static final boolean beb_starissue11915533    = true;
	public static final boolean beb_starissue11954121    = true;
	public static final boolean beb_starissue11744263    = true;
	public static final boolean beb_starissue11910286	= true;
	public static final boolean beb_starissue11719493	= true;
	public static final boolean beb_starissue11974770	= true;
	public static final boolean beb_starissue11970851	= true;
	public static final boolean beb_starissue11968549	= true;
	public static final boolean beb_starissue11892121	= true;
	public static final boolean beb_starissue11915524	= true;
	public static final boolean beb_starissue11883639	= true;
	public static final boolean beb_starissue11718567	= true;
	public static final boolean beb_starissue11897183	= true;
	public static final boolean beb_starissue11999240	= true;
	public static final boolean beb_starissue11920180	= true;
	public static final boolean beb_starissue11690214	= true;
	public static final boolean beb_starissue11793207	= true;
	public static final boolean beb_starissue11912272	= true;
	public static final boolean beb_starissue12042903	= true;
	public static final boolean beb_starissue12074502	= true;
	public static final boolean beb_starissue12068698	= true;
	public static final boolean beb_starissue12078399   = true;
	public static final boolean beb_starissue12074483   = true;
	public static final boolean beb_starissue12089232   = true;
	public static final boolean beb_starissue12115191   = true;
	public static final boolean beb_starissue12140518   = true;
	public static final boolean beb_starissue11906004   = true;
	public static final boolean beb_starissue12097367   = true;
	/**
	 * False, unlike the numbered switches on either side of it, so code guarded positively by this
	 * name is left out of the build.
	 */
	public static final boolean beb_starissue12115649   = false;
	public static final boolean beb_starissue12073489   = true;
	public static final boolean beb_starissue12069980   = true;
	public static final boolean beb_starissue12106167   = true;
	public static final boolean beb_starissue12086387   = true;
	public static final boolean beb_starissue12128779   = true;
	public static final boolean beb_starissueFocusEvent = true;
	public static final boolean beb_starissue11926021   = true;
	public static final boolean beb_starissue12186658   = true;
	public static final boolean beb_starissue12228005   = true;
	public static final boolean beb_starissue12249275   = true;
	public static final boolean beb_starissue12117327   = true;
	public static final boolean beb_starissue12120128   = true;
	public static final boolean beb_starissue12123432   = true;
	public static final boolean beb_starissue12150890   = true;
	public static final boolean beb_starissue12150913   = true;
    public static final boolean beb_starissue12150898   = true;
    public static final boolean beb_starissue12198371	= true;
	public static final boolean beb_RevlonMultistreamBackup   = true;
	public static final boolean beb_starissue12270340   = true;
	public static final boolean beb_starissue12324403	= true;
	public static final boolean beb_starissue12419858   = true;
	public static final boolean beb_starissue12438122	= true;
	public static final boolean beb_starissue12491150	= true;
	public static final boolean beb_starissue12524446	= true;
	public static final boolean beb_starissue12524163	= true;
	public static final boolean beb_starissue12421590   = true;
	public static final boolean beb_starissueCMMS5JZGM5	= true;
	public static final boolean beb_SortFindResults		= true;
	public static final boolean beb_FindOtherSessionFiles	= true;
	public static final boolean beb_starissue12498919	= true;
	public static final boolean beb_starissue12543971	= true;
	public static final boolean beb_starissue12579944	= true;
	public static final boolean beb_starissueRSA1		= true;
	public static final boolean beb_starissue12576892   = true;
	public static final boolean beb_starissue12586889	= true;
	public static final boolean beb_starissue12586859	= true;
	public static final boolean beb_starissue12586862	= true;
	public static final boolean beb_starissue12589837	= true;
	public static final boolean beb_starissue12588550	= true;
	public static final boolean beb_starissue12595637   = true;
	public static final boolean beb_starissue12589799	= true;
	public static final boolean rememberLastHost		= true;
	public static final boolean beb_starissue12602337	= true;
	public static final boolean beb_starissue12625463	= true;
	public static final boolean beb_starissue12598898   = true;
	public static final boolean beb_starissue12629549	= true;
	public static final boolean beb_starissue12586845	= true;
	public static final boolean beb_starissue12629449   = true;
	public static final boolean beb_starissue12649576	= true;
	public static final boolean beb_starissue12643026	= true;
	public static final boolean beb_starissue12666599   = true;
	public static final boolean beb_starissue12667447   = true;
	public static final boolean beb_starissueABOUTBOX	= true;
	public static final boolean beb_starissue11498146	= true;
	/**
	 * True, like JAGUAR_ENABLE at the top. The two are separate constants, so setting one to false
	 * does not turn off code that tests only the other.
	 */
	public static final boolean POST_JAGUAR             = true;
	public static final boolean beb_starissue12683445   = true;
	public static final boolean loadscript			    = true;
	public static final boolean NO_ENUMERATIONS			= true;
	public static final boolean ADP_sort_dbmgr			= true;
	public static final boolean beb_notes_support		= true;
	public static final boolean beb_starissue12789705	= true;
	public static final boolean beb_starissue12839367	= true;
	/**
	 * The commonbase_ switches below are grouped by the word after commonbase_ and numbered with
	 * an sn suffix inside each group. Across every sn-numbered run the value is true, with the
	 * single exception of commonbase_backup_sn005.
	 */
	public static final boolean commonbase_admin_sn001	= true;
	public static final boolean commonbase_admin_sn002	= true;
	
	public static final boolean commonbase_login_sn001	= true;
	public static final boolean commonbase_login_sn002	= true;
	public static final boolean commonbase_common_sn001	= true;
	public static final boolean commonbase_common_sn002	= true;
	public static final boolean commonbase_common_sn003	= true;
	public static final boolean commonbase_common_sn004	= true;
	public static final boolean commonbase_common_sn005	= true;
	public static final boolean commonbase_common_sn006	= true;
	public static final boolean commonbase_common_sn007	= true;
	public static final boolean commonbase_common_sn008	= true;
	public static final boolean commonbase_mediapool_sn001	= true;
	public static final boolean commonbase_mediapool_sn002	= true;
	public static final boolean commonbase_mediapool_sn003	= true;
	public static final boolean commonbase_mediapool_sn004	= true;
	public static final boolean commonbase_mediapool_sn005	= true;
	public static final boolean commonbase_merge_sn001	= true;
	public static final boolean commonbase_merge_sn002	= true;
	public static final boolean commonbase_merge_sn003	= true;
	public static final boolean commonbase_merge_sn004	= true;
	public static final boolean commonbase_profile_sn001	= true;
	public static final boolean commonbase_profile_sn002	= true;
	public static final boolean commonbase_profile_sn003	= true;
	public static final boolean commonbase_profile_sn004	= true;
	public static final boolean commonbase_profile_sn005	= true;
	public static final boolean commonbase_queue_sn001	= true;
	public static final boolean commonbase_queue_sn002	= true;
	public static final boolean commonbase_queue_sn003	= true;
	public static final boolean commonbase_queue_sn004	= true;
	public static final boolean commonbase_queue_sn005	= true;
	public static final boolean commonbase_queue_sn006	= true;
	public static final boolean commonbase_queue_sn007	= true;
	public static final boolean commonbase_queue_sn008	= true;
	public static final boolean commonbase_queue_sn009	= true;
	public static final boolean commonbase_report_sn001	= true;
	public static final boolean commonbase_report_sn002	= true;
	public static final boolean commonbase_report_sn003	= true;
	public static final boolean commonbase_report_sn004	= true;
	public static final boolean commonbase_report_sn005	= true;
	public static final boolean commonbase_report_sn006	= true;
	public static final boolean commonbase_report_sn007	= true;
	public static final boolean commonbase_backend_database_sn001	= true;
	public static final boolean commonbase_backend_database_sn002	= true;
	public static final boolean commonbase_backend_jobscript_sn001	= true;
	public static final boolean commonbase_backend_jobscript_sn002	= true;
	public static final boolean commonbase_backend_jobscript_sn003	= true;
	public static final boolean commonbase_backend_usb_sn001		= true;
	public static final boolean commonbase_device_sn001	= true;
	public static final boolean commonbase_device_sn002	= true;
	public static final boolean commonbase_device_sn003	= true;
	public static final boolean commonbase_device_sn004	= true;
	public static final boolean commonbase_device_sn005	= true;
	public static final boolean commonbase_device_sn006	= true;
	public static final boolean commonbase_device_sn007	= true;
	public static final boolean commonbase_device_sn008	= true;
	public static final boolean commonbase_device_sn009	= true;
	public static final boolean commonbase_device_sn010	= true;
	public static final boolean commonbase_device_sn011	= true;
	public static final boolean commonbase_device_sn012	= true;
	public static final boolean commonbase_device_sn013	= true;
	public static final boolean commonbase_device_sn014	= true;
	public static final boolean commonbase_device_sn015	= true;
	public static final boolean commonbase_jobmanager_sn001	= true;
	public static final boolean commonbase_jobmanager_sn002	= true;
	public static final boolean commonbase_jobmanager_sn003	= true;
	public static final boolean commonbase_jobmanager_sn004	= true;
	public static final boolean commonbase_jobmanager_sn005	= true;
	public static final boolean commonbase_database_sn001	= true;
	public static final boolean commonbase_database_sn002	= true;
	public static final boolean commonbase_database_sn003	= true;
	public static final boolean commonbase_database_sn004	= true;
	public static final boolean commonbase_database_sn005	= true;
	public static final boolean commonbase_database_sn006	= true;
	public static final boolean commonbase_database_sn007	= true;
	public static final boolean commonbase_database_sn008	= true;
	public static final boolean commonbase_database_sn009	= true;
	public static final boolean commonbase_database_sn010	= true;
	public static final boolean commonbase_database_sn011	= true;
    public static final boolean commonbase_database_sn012	= true;
	public static final boolean commonbase_database_sn013	= true;
	public static final boolean commonbase_database_sn014	= true;
	public static final boolean commonbase_scan_sn001	= true;
	public static final boolean commonbase_scan_sn002	= true;
	public static final boolean commonbase_scan_sn003	= true;
	public static final boolean commonbase_scan_sn004	= true;
	public static final boolean commonbase_restore_sn001	= true;
	public static final boolean commonbase_restore_sn002	= true;
	public static final boolean commonbase_restore_sn003	= true;
	public static final boolean commonbase_restore_sn004	= true;
	public static final boolean commonbase_restore_sn005	= true;
	public static final boolean commonbase_restore_sn006	= true;
	public static final boolean commonbase_restore_sn007	= true;
	public static final boolean commonbase_restore_sn008	= true;
	public static final boolean commonbase_restore_sn009	= true;
	public static final boolean commonbase_restore_sn010	= true;
	public static final boolean commonbase_restore_sn011	= true;
	public static final boolean commonbase_restore_sn012	= true;
	public static final boolean commonbase_restore_sn013	= true;
	public static final boolean commonbase_restore_sn014	= true;
	public static final boolean commonbase_restore_sn015	= true;
	public static final boolean commonbase_restore_sn016	= true;
	public static final boolean commonbase_restore_sn017	= true;
	public static final boolean commonbase_restore_sn018	= true;
	public static final boolean commonbase_restore_sn019	= true;
	public static final boolean commonbase_restore_sn020	= true;
	public static final boolean commonbase_restore_sn021	= true;
	public static final boolean commonbase_backup_sn001		= true;
	public static final boolean commonbase_backup_sn002		= true;
	public static final boolean commonbase_backup_sn003		= true;
	public static final boolean commonbase_backup_sn004		= true;
	/**
	 * The only false entry in the backup sn series: code guarded positively by it is compiled out,
	 * while the code for sn001–sn004 and sn006–sn009 stays in.
	 */
	public static final boolean commonbase_backup_sn005		= false;
	public static final boolean commonbase_backup_sn006		= true;
	public static final boolean commonbase_backup_sn007		= true;
	public static final boolean commonbase_backup_sn008		= true;
	public static final boolean commonbase_backup_sn009		= true;
	public static final boolean commonbase_backup_Oracle_for_Linux		= true;
	public static final boolean multiplexing_enabled		= true;
	public static final boolean commonbase_backup_12811031	= true;
	/**
	 * False, while the other platform-named backup switches here,
	 * commonbase_backup_Oracle_for_Linux and commonbase_backup_AS400, are true.
	 */
	public static final boolean commonbase_backup_MAC		= false;
	public static final boolean beb_starissue12666786	= true;
	public static final boolean DB2PanelLength	= true;
	public static final boolean	commonbase_backup_multistream_mediapool	= true;
	public static final boolean	commonbase_generic	= true;
	public static final boolean	commonbase_backup_addcustommediapool	= true;
	public static final boolean	commonbase_database_12656460	= true;
	public static final boolean	commonbase_backup_12548168	= true;
	public static final boolean	commonbase_backup_12595729	= true;
	public static final boolean	commonbase_backup_12708482	= true;
	public static final boolean	commonbase_queue_12113626	= true;
	public static final boolean	commonbase_report_localizedDate	= true;
	public static final boolean	commonbase_backup_filesizefileter	= true;
	public static final boolean	commonbase_profile_del_hang	= true;
	public static final boolean	commonbase_report_12562238	= true;
	public static final boolean	commonbase_jobmanager_12667119	= true;
	public static final boolean	commonbase_restore_12663738    	= true;
	public static final boolean	commonbase_device_12249133 		= true;
	public static final boolean	commonbase_device_12881042 		= true;
	public static final boolean	commonbase_restore_12500555	= true;
	public static final boolean	commonbase_restore_all_compatible = true;
	public static final boolean	commonbase_backup_12642672 		 = true;
	public static final boolean commonbase_jobmanager_12683446 = true;
	public static final boolean restore_find_file_timeout = true;
	/**
	 * The only field without final, so it is not a constant. Readers fetch it at run time instead
	 * of inlining it, any class may assign it and later reads see the new value, and the first
	 * read initializes BEBifdef and runs the static block. Code that tests it is never compiled
	 * out, whatever its starting value. It is not volatile, so another thread is guaranteed to see
	 * a write only under the usual Java memory-model rules, such as a shared lock.
	 */
	public static boolean commonbase_backup_AS400 = true;
	public static final boolean commonbase_jobmanager_12823563 	= true;
	public static final boolean commonbase_restore_13210267    	= true;
	public static final boolean commonbase_mmo_new_reports    	= true;
	public static final boolean commonbase_backup_12680747    	= true;
	public static final boolean commonbase_report_autoprune    	= true;
	public static final boolean commonbase_backup_13254967 = true;
    /**
     * False, between true switches. Like every constant here, its value cannot change while the
     * program runs; it changes only by editing this line and recompiling the readers.
     */
    public static final boolean beb_starissue12901218 = false;
	public static final boolean commonbase_login_13554580 = true;
	public static final boolean FINAL_DEST_SNAPLOCK =  true;
	public static final boolean beb_starissue_13851667 = true;
	public static final boolean beb_starissue_14003584 = true;
	public static final boolean beb_fsd_use_chunk_size = true;
	public static final boolean beb_starissue14006499 = true;
	public static final boolean beb_starissue_13847549 = true;
	public static final boolean beb_starissue_13978570 = true;
	public static final boolean beb_starissue_14021108 = true;
	public static final boolean beb_starissue_14022614 = true;
	public static final boolean beb_starissue_14010021 = true;
	public static final boolean beb_starissue_14029034 = true;
	public static final boolean beb_starissue_14031564 = true;
	public static final boolean beb_starissue_14038169 = true;
	public static final boolean beb_starissue_14022520 = true;
	public static final boolean beb_starissue_14035388 = true;
	public static final boolean beb_starissue_14041398 = true;
	public static final boolean beb_starissue_14041489 = true;
	public static final boolean beb_starissue_14047407 = true;
	public static final boolean beb_starissue_14047792 = true;
	public static final boolean beb_starissue_14052503 = true;
	public static final boolean beb_starissue_14056341 = true;
	public static final boolean beb_starissue_14058711 = true;
	public static final boolean beb_starissue_14056391 = true;

	public static final boolean beb_starissue_13925170 = true;
	public static final boolean beb_starissue_14045508 = true;
	public static final boolean beb_starissue_14058966 = true;
	public static final boolean beb_starissue_14063159 = true;

	public static final boolean beb_starissue_14068917 = true;
	public static final boolean beb_starissue_13781658 = true;
	public static final boolean beb_starissue_13911263 = true;
	public static final boolean beb_starissue_13807504_13470203 = true;
	
	public static final boolean beb_sp3_encryption_aes = true;
	public static final boolean beb_starissue_13613412 = true;
	
    public static final boolean beb_backward_compatibility = true;
    public static final boolean beb_starissue_addKeyDebugInfo = true;
    
    public static final boolean beb_starissue_14077519 = true;
    public static final boolean beb_starissue13602184 = true;
    public static final boolean BEB_13734021 = true;
    
    public static final boolean beb_starissue_12621619 = true;
    public static final boolean beb_starissue13997966 = true;
    public static final boolean beb_starissue_14083497 = true;
    public static final boolean beb_starissue_14087709 = true;
    public static final boolean beb_starissue_14092267 = true;
    public static final boolean beb_starissue_14089342 = true;
    
	public static final boolean beb_starissue_14092431 = true;
	public static final boolean beb_starissue_14092355 = true;
	public static final boolean beb_starissue_14097766 = true;
	public static final boolean beb_starissue_14099031 = true;
	public static final boolean beb_starissue_14100873 = true;
	public static final boolean beb_starissue_14100748 = true;
	public static final boolean beb_starissue_13947252 = true;
	public static final boolean beb_starissue_14118619 = true;
	public static final boolean beb_starissue_14103523 = true;
	public static final boolean beb_starissue_14121451 = true;
	public static final boolean beb_starissue_14100830 = true;
	public static final boolean beb_starissue_14126136 = true;
	
	/**
	 * In the _beta_refresh run (this line and 372–377), every value is true except
	 * beb_starissue_14094988_beta_refresh. The suffix is only part of the name and changes nothing
	 * about how the switch is read.
	 */
	public static final boolean beb_starissue_14106090_beta_refresh = true;
	public static final boolean beb_starissue_14108942 = true;
	public static final boolean beb_starissue_14094988_beta_refresh = false;
	public static final boolean beb_starissue_14103650_beta_refresh = true;
	public static final boolean beb_starissue_14089491_beta_refresh = true;
	public static final boolean beb_starissue_14103504_beta_refresh = true;
	public static final boolean beb_starissue_14120053_beta_refresh = true;
	public static final boolean beb_starissue_14129989_beta_refresh = true;

	public static final boolean beb_starissue_14192355 = true;
	/**
	 * A separate switch from beb_backward_compatibility above, and both are true. A caller that
	 * needs both must test both, since neither is derived from the other.
	 */
	public static final boolean beb_backward_compatibility_10_5 = true;
	public static final boolean beb_starissue13709106 = true;
	public static final boolean beb_starissue13225832 = true;
	/**
	 * From here through beb_starissue_14824001, every switch is false except
	 * beb_POSTSCRIPTFORMIGRATIONJOB, so the code these guard positively is absent from the build.
	 * Turning one of them on means recompiling each class that reads it.
	 */
	public static final boolean beb_starissue_14150964 = false;
	public static final boolean beb_B2T2T_Terrapin = false;
	public static final boolean beb_EXDB_Terrapin = false;
	public static final boolean beb_POSTSCRIPTFORMIGRATIONJOB = true;
	public static final boolean beb_MasterJobMonitor_Terrapin = false;
	public static final boolean beb_exchangeDoc_support = false;
	public static final boolean beb_mssql_support = false;
	public static final boolean beb_EncryptPassword = false;
	public static final boolean beb_starissue_14824001 = false;
    /**
     * The last switch, set to true. A new switch added here or anywhere else in the class needs a
     * literal initializer to stay a compile-time constant. An initializer that calls a method or
     * reads a non-constant field would make it a run-time value, like commonbase_backup_AS400.
     */
    public static final boolean beb_starissue_14938100 = true;
}
