package jp.co.draratro.swish.model.config

import jp.co.draratro.swish.beacon.Beacon
import jp.co.draratro.swish.model.CheckIn
import jp.co.draratro.swish.model.CheckInStatus
import jp.co.draratro.swish.model.CloseDialogConfig
import jp.co.draratro.swish.model.HomeBanner
import jp.co.draratro.swish.model.InappChat
import jp.co.draratro.swish.model.MyStore
import jp.co.draratro.swish.model.repair.RepairPolicy

/**
 * The app configuration that ConfigHelper.loadConfigSave assembles from the Firebase Remote Config
 * values (each a JSON string, see res/xml/remote_config_default.xml) and writes to preferences.
 * A fresh Config() holds the empty values the preference readers fall back to.
 */
class Config() {

    /** The starting config of SplashPresenter.config: the same as Config(). */
    constructor(@Suppress("UNUSED_PARAMETER") none: Nothing?) : this()

    var version: VersionUp = VersionUp(VersionUp.Android())
    var maintenance: Maintenance = Maintenance()
    var optin: Optin = Optin()
    var linkUrls: LinkUrl = LinkUrl()
    var shopTypeCodes: List<ShopTypeCode> = emptyList()
    var stores: MyStore = MyStore(emptyList(), "", "", "", "", "")
    var homeBanner: HomeBanner = HomeBanner()
    var categories: List<Category> = emptyList()
    var repairServices: RepairServices =
        RepairServices(helpUrl = "", header = RepairDesc(), notice = RepairDesc(), footer = RepairDesc())
    var defaultBrowserUrls: List<String> = emptyList()
    var idInfoLinks: List<Link2> = emptyList()

    // product_registration
    var reviewUrl: String = ""
    var utilize_content_category_ids: List<String> = emptyList()

    // product_catalog
    var search_url: String = ""
    var favorite_url: String = ""

    // purchase_info
    var help_url: String = ""
    var terms_of_use_url: String = ""
    var caution_img_url: String = ""
    var serial_number_url: String = ""

    var inappChat: InappChat = InappChat(CloseDialogConfig())
    var content_new_arrival_date: Int = 14
    var home: Home = Home()
    var stages: List<Stage> = emptyList()
    var contents: Contents = Contents()
    var repairPolicy: RepairPolicy = RepairPolicy()
    var warranty_period_management_service: WarrantyPeriodManagementService = WarrantyPeriodManagementService()
    var checkIn: CheckIn = CheckIn(emptyList<Beacon>(), CheckInStatus(), CheckInStatus(), CheckInStatus())

    /** The repair_services value under its remote config name. */
    val repair_services: RepairServices?
        get() = repairServices
}
