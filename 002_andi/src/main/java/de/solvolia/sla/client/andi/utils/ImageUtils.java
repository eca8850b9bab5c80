/*
 * Maps symbolic image constants to relative icon paths under resources/icons, so that Swing code
 * can ask for an icon by constant rather than by file name. Each enum constant stores its path
 * string once, and getImagePath hands that string back unchanged. Callers such as the splash
 * window pass the string on to an icon loader, which resolves it. Some constants share one file:
 * IMG_STATUS_NICHT_OK and IMG_ACHTUNG both use error.png, IMG_STATUS_NICHT_BEARBEITET and
 * IMG_HELP_SMALL both use help.png, and IMG_FOLDER_OPEN and IMG_MNU_VORBEWIRTSCHAFTER_FROM_CD both
 * use folder.png.
 */
package de.solvolia.sla.client.andi.utils;

/**
 * Has no members of its own, so it only groups the nested enum.
 */
public class ImageUtils
{
    /**
     * The constants point at png, gif and jpg files. Adding an image means adding one constant
     * with its path, and the file must exist at that relative location for the loader to find it.
     */
    public enum AndiImages
    {
          /**
           * Several constants reuse the same file, so replacing one of those shared files changes
           * every constant that points at it.
           */
          IMG_ADD("resources/icons/add.png")
        , IMG_PROGRAMMICON("resources/icons/iconAndi.png")
        , IMG_PROGRAMMICON_LWK("resources/icons/iconAndi_blue.png")
        , IMG_INFO("resources/icons/information.png")
        , IMG_CHECK("resources/icons/check.gif")
        , IMG_CHECK_CONNECTION("resources/icons/world_link.png")
        , IMG_STATUS_OK("resources/icons/accept.png")
        , IMG_STATUS_NICHT_OK("resources/icons/error.png")
        , IMG_STATUS_NICHT_BEARBEITET("resources/icons/help.png")
        , IMG_WAPPEN_NI("resources/icons/wappen_ni.png")
        , IMG_WAPPEN_BR("resources/icons/wappen_br.png")
        , IMG_ARROW_NEXT("resources/icons/bullet_go.png")
        , IMG_DELETE("resources/icons/delete.png")
        , IMG_LOAD_DATA("resources/icons/folder_go.png")
        , IMG_DOWNLOAD_FILE("resources/icons/downloadFile.png")
        , IMG_CD("resources/icons/dvd.png")
        , IMG_FOLDER_OPEN("resources/icons/folder.png")
        , IMG_LOGO_SLA_SMALL("resources/icons/Logo_sla.png")
        , IMG_LOGO_LWK("resources/icons/logo_lwk.png")
        , IMG_LOGO_ML("resources/icons/logo_ml_2014.gif")
        , IMG_LOGO_LGLN("resources/icons/Logo_lgln_Landesvermessung_small.png")
        , IMG_ACHTUNG("resources/icons/error.png")
        , IMG_PRINT("resources/icons/print.png")
        , IMG_SAVE("resources/icons/disk.png")
        , IMG_SEND("resources/icons/email_go.png")
        , IMG_SEND_ERRORLOG("resources/icons/email_error.png")
        , IMG_FAQ("resources/icons/faq.gif")
        , IMG_LUPE("resources/icons/magnifier.png")
        , IMG_HELP_SMALL("resources/icons/help.png")
        , IMG_ERROR_CHECK("resources/icons/error_check.png")
        , IMG_EXIT("resources/icons/exit.png")
        , IMG_SETTINGS("resources/icons/settings.png")
        , IMG_DATA_IMPORT("resources/icons/data_import.png")
        , IMG_DATA_EXPORT("resources/icons/data_export.png")
        , IMG_ANTRAGDOWNLOAD("resources/icons/page_go.png")
        , IMG_PDF_FILE("resources/icons/page_white_acrobat.png")
        , IMG_WORD_FILE("resources/icons/page_word.png")
        , IMG_EXCEL_FILE("resources/icons/page_excel.png")
        , IMG_APP_BETRIEBE("resources/icons/app_betriebsauswahl.png")
        , IMG_APP_SAMMELANTRAG("resources/icons/app_sammelantrag.png")
        , IMG_APP_FLAECHE("resources/icons/app_flaechen.png")
        , IMG_ROW_INSERT("resources/icons/row_insert.png")
        , IMG_ROW_REMOVE("resources/icons/row_remove.png")
        , IMG_BACKUP_CREATE("resources/icons/backup_create.png")
        , IMG_BACKUP_RECOVER("resources/icons/backup_recover.png")
        , IMG_LOAD("resources/icons/loading.gif")
        , IMG_BETRIEBSSPIEGEL("resources/icons/map_magnify.png")
        , IMG_PAGE_WHITE_EDIT("resources/icons/page_white_edit.png")
        , IMG_PAGE_REFRESH("resources/icons/page_refresh.png")
        , IMG_SPLASH("resources/icons/splash.jpg")
        , IMG_DELETE_PICS("resources/icons/picture_delete.png")
        , IMG_PAGE_WHITE_TEXT("resources/icons/page_white_text.png")
        , IMG_APPLICATION_SIDE_EXPAND("resources/icons/layout.png")
        , IMG_ANLAGE_UEBERNEHMEN("resources/icons/table_row_insert.png")
        , IMG_MNU_FB_FROM_INET("resources/icons/world_add.png")
        , IMG_MNU_FB_WFS("resources/icons/world_go.png")
        , IMG_MNU_FB_FROM_CD("resources/icons/dvd_add.png")        
        , IMG_MNU_VORBEWIRTSCHAFTER_FROM_CD("resources/icons/folder.png")
        , IMG_MNU_FIND_REFERENZFLAECHE("resources/icons/keyboard_magnify.png")
        , IMG_MNU_FLAECHENEXPORT("resources/icons/computer_go.png")
        , IMG_MNU_LINK_ZAKONTO("resources/icons/textfield_key.png")
        , IMG_BULLET_WHITE("resources/icons/bullet_white.png")
        , IMG_BULLET_ADD("resources/icons/bullet_add.png")
        , IMG_BULLET_GREEN("resources/icons/bullet_green.png")
        , IMG_LOGO_JPEG("resources/icons/logo_andi.jpg")
        , IMG_LOGO_SUB("resources/icons/logo_andi_sub.jpg")
        , IMG_RESULT_NEXT("resources/icons/resultset_next.png")
        , IMG_RESULT_PREVIOUS("resources/icons/resultset_previous.png")
        , IMG_REFRESH_SMALL("resources/icons/arrow_refresh_small.png")
        , IMG_CALC_LINK("resources/icons/calculator_link.png")
        , IMG_SHAPE_HANDLES("resources/icons/shape_handles.png")
        , IMG_SHAPE_MOVE_FRONT("resources/icons/shape_move_front.png")
        , IMG_SHAPE_UNGROUP("resources/icons/shape_ungroup.png")
        , IMG_SHAPE_SQUARE_GO("resources/icons/shape_square_go.png")
        , IMG_ARROW_UNDO("resources/icons/arrow_undo.png")
        , IMG_FOLDER_DELETE("resources/icons/folder_delete.png")
        , IMG_APPLICATION_VIEW_LIST("resources/icons/application_view_list.png")
        , IMG_BOOK_OPEN("resources/icons/book_open.png")
        ;

        /**
         * Final and set once per constant when the enum class is initialised, so the path of a
         * constant never changes at runtime.
         */
        private final String _imagePath;

        /**
         * Enum constructors run only for the declared constants, once each, while the enum class
         * is being initialised.
         */
        private AndiImages(final String imagePath)
        {
            _imagePath = imagePath;
        }

        /**
         * Returns the declared string without checking that the file exists. For example, IMG_LOAD
         * yields "resources/icons/loading.gif", which the splash window passes to
         * GuiUtils.createIcon.
         */
        public String getImagePath()
        {
            return _imagePath;
        }
    }
}
