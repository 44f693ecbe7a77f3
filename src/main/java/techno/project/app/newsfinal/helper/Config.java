/*
 * Holds the app's server addresses and JSON field names as public static final strings that other
 * classes read directly, so it has no state and needs no call order. The addresses fall into three
 * kinds: backend scripts named in full, prefixes that end in a query parameter for the caller to
 * complete, and finished YouTube Data API v3 search queries. The KEY_, FETCH_ and PLACE_ names are
 * field names that callers look up in server replies, and several of them share one value. Each
 * value is a compile-time constant that Java inlines into the classes that read it, so a change
 * takes effect only once those classes are rebuilt as well.
 */
package techno.project.app.newsfinal.helper;

public class Config {
    /**
     * These backend scripts are named in full with no query string, so callers add any parameters
     * themselves.
     */
    public static final String URL_EVENT = "https://www.app-backend.example/news/event.php";
    public static final String URL_EVENT2 = "https://www.app-backend.example/news/detail_page_event.php";
    public static final String URL_EVENT_IMAGE = "https://www.app-backend.example/news/event_img.php";
    public static final String URL_EVENT_WEB = "https://www.app-backend.example/news/event_web.php";
    public static final String URL_ARTICLE = "https://www.app-backend.example/news/fetch_article.php";
    public static final String URL_SUB_DETAILS = "https://www.app-backend.example/news/fetch_sub_det.php";
    public static final String URL_SUB_DETAILS_J = "https://www.app-backend.example/news/fetch_sub_det_j.php";
    public static final String URL_SUB_DETAILS_ZILA = "https://www.app-backend.example/news/fetch_sub_det_zila.php";
    /**
     * URL_SUB_DETAILS_ZILA_j ends in a lower-case j while its siblings use _J, so a search for one
     * spelling misses the other.
     */
    public static final String URL_SUB_DETAILS_ZILA_j = "https://www.app-backend.example/news/fetch_sub_det_zila_j.php";
    public static final String URL_ALL_ZILA = "https://www.app-backend.example/news/all_zila.php";
    public static final String URL_FETCH_STORY = "https://www.app-backend.example/news/fetch_detai_page.php";
    public static final String URL_FETCH_STORY_J = "https://www.app-backend.example/news/fetch_detai_page_j.php";
    /**
     * USL_NEWS, USL_NEWS_J and the two USL_RELETED_NEWS constants at the end use the USL_ prefix,
     * so a search for URL_ does not find them.
     */
    public static final String USL_NEWS = "https://www.app-backend.example/news/push_news.php";
    public static final String USL_NEWS_J = "https://www.app-backend.example/news/push_news_j.php";
    public static final String URL_DETAIL_PAGE_IMAGE_J = "https://www.app-backend.example/news/fetch_detail_page_img_j.php";
    public static final String URL_COMMANT = "https://www.app-backend.example/news/comment.php";
    public static final String URL_FETCH_ARCHIVE = "https://www.app-backend.example/news/fetch_archive_all.php";
    public static final String URL_FETCH_ARCHIVE_J = "https://www.app-backend.example/news/fetch_archive_all_j.php";
    public static final String URL_DETAIL_PAGE_IMAGE = "https://www.app-backend.example/news/fetch_detail_page_img.php";
    public static final String URL_BREAKING_IMAGE2 = "https://www.app-backend.example/news/fetch_breaking_img_j.php";
    public static final String URL_BREAKING = "https://www.app-backend.example/news/breaking_data.php";
    public static final String URL_ARTICLE2 = "https://www.app-backend.example/news/populate_top_news_timer2.php";
    public static final String URL_ARTICLE3 = "https://www.app-backend.example/news/populate_top_news_timer3.php";
    public static final String URL_ARTICLE3_J = "https://www.app-backend.example/news/populate_top_news_timer3_j.php";
    public static final String URL_ARTICLE4 = "https://www.app-backend.example/news/populate_top_news_timer4.php";
    /**
     * A complete YouTube search request: part=snippet returns title, description and thumbnails
     * per item, maxResults=25 caps one page at 25 items, order=date puts the newest first, and
     * type=video leaves out channels and playlists.
     */
    public static final String URL_VIDEOS = "https://www.googleapis.com/youtube/v3/search?part=snippet&channelId=UCInE870u5s2BdWkcDhPOlyA&maxResults=25&order=date&type=video&key=YOUR_API_KEY";
    /**
     * URL_VIDEOS_DEMO adds q=surfing and sets neither order nor type, so the API falls back to
     * relevance order and may return channels and playlists alongside videos.
     */
    public static final String URL_VIDEOS_DEMO = "https://www.googleapis.com/youtube/v3/search?part=snippet&channelId=UCOhHO2ICt0ti9KAh-QHvttQ&maxResults=25&q=surfing&key=YOUR_API_KEY";
    public static final String URL_NEWS_O_FACT_VIDEOS = "https://www.googleapis.com/youtube/v3/search?part=snippet&channelId=UCl2u9vKZNdtNDr7dj3aO4cA&maxResults=25&order=date&type=video&key=YOUR_SECOND_API_KEY";
    /**
     * eventType=live limits results to broadcasts that are on air now, and the API accepts
     * eventType only together with type=video. These live queries set no maxResults, so the API's
     * default of 5 items per page applies. URL_VIDEO_LIVE_DEMO queries the same channel as
     * URL_VIDEOS.
     */
    public static final String URL_VIDEO_LIVE = "https://www.googleapis.com/youtube/v3/search?part=snippet&channelId=UCprTvm4xMF21Upfu_2ffiWw&eventType=live&type=video&key=YOUR_API_KEY";
    public static final String URL_LIVE_TECHNOGLEAM = "https://www.googleapis.com/youtube/v3/search?part=snippet&channelId=UCi639Fzcq2Yk2ppfbLOshgw&eventType=live&type=video&key=YOUR_API_KEY";
    public static final String URL_VIDEO_LIVE_DEMO = "https://www.googleapis.com/youtube/v3/search?part=snippet&channelId=UCInE870u5s2BdWkcDhPOlyA&eventType=live&type=video&key=YOUR_API_KEY";
    public static final String URL_NEWS_O_FACT_LIVE_VIDEOS = "https://www.googleapis.com/youtube/v3/search?part=snippet&channelId=UCl2u9vKZNdtNDr7dj3aO4cA&eventType=live&type=video&key=YOUR_SECOND_API_KEY";
    /**
     * Numbered variants such as story1, image2 and vdolnk2 to vdolnk4 are separate named fields in
     * a reply, not positions in an array.
     */
    public static final String KEY_STORY = "story";
    public static final String KEY_STORY1 = "story1";
    public static final String KEY_STORY2 = "story2";
    public static final String KEY_IMAGE = "image";
    public static final String KEY_IMAGE1 = "image1";
    public static final String KEY_IMAGE2 = "image2";
    public static final String KEY_CAPTION = "caption";
    public static final String KEY_VIDEO = "vdolnk";
    public static final String KEY_VIDEO2 = "vdolnk2";
    public static final String KEY_VIDEO3 = "vdolnk3";
    public static final String KEY_VIDEO4 = "vdolnk4";
    /**
     * KEY_ID, KEY_COMM_ID, KEY_IMAGE_ID and KEY_H_ID all hold "id". KEY_ADD_IMG and
     * KEY_H_ADD_IMAGE both hold "add_img", and KEY_IMAGE and KEY_IMAGE_URL both hold "image".
     * Changing only one of a group makes the code that uses it read a different field from the
     * code that uses the others.
     */
    public static final String KEY_ID = "id";
    public static final String KEY_TYPE2 = "news_type2";
    public static final String URL_UPDATE = "https://www.app-backend.example/news/update2.php";
    public static final String KEY_UPDATE = "update_time";
    public static final String KEY_DATE = "date_time";
    public static final String KEY_QUESTION = "ques";
    public static final String KEY_RESPONSE = "response";
    public static final String KEY_RES = "res";
    public static final String KEY_HEADING = "headings";
    public static final String KEY_ADD_IMG = "add_img";
    public static final String KEY_TYPE_ID = "category_id";
    public static final String KEY_COMM_ID = "id";
    public static final String KEY_IMAGE_ID = "id";
    public static final String KEY_COMM = "comm";
    public static final String KEY_COMM_NAME = "name";
    /**
     * Every parser that looks up its list under this one constant is affected at once if the value
     * "result" is changed.
     */
    public static final String JSON_ARRAY = "result";

    //comments
    public static final String ALL_COMMENT = "https://www.app-backend.example/news/fetch_comments.php";

    //download image
    public static final String KEY_IMAGE_URL = "image";

    //home keys
    public static final String KEY_H_ID = "id";
    /**
     * Field names for home-page rows, read alongside KEY_H_ID.
     */
    public static final String KEY_H_PID = "pid";
    public static final String KEY_H_LID = "lid";
    public static final String KEY_H_LINK = "link";
    public static final String KEY_H_STATUS = "status";
    public static final String KEY_H_ADD_IMAGE = "add_img";

    //puja vote
    public static final String URL_PUJA_VOTE = "https://www.app-backend.example/news/puja_vote_page.php";
    public static final String URL_PUJA_TXT = "https://www.app-backend.example/news/puja_text.php";
    public static final String URL_VOTEING_SUBMIT = "http://www.app-backend.example/news/vote_answer.php";


    /**
     * "club_id" matches the query parameter that URL_GET_PUJA_IMG ends with.
     */
    public static final String FETCH_CLUB_ID = "club_id";

    /**
     * FETCH_PUJA_NAME reads the "tags" field, and FETCH_PUJA_IMAGE and FETCH_CLUB_IMAGE both
     * resolve to "puja_image".
     */
    public static final String FETCH_PUJA_ID = "id";
    public static final String FETCH_PUJA_NAME = "tags";
    public static final String FETCH_PUJA_IMAGE = "puja_image";
    public static final String FETCH_PUJA_COUNT = "votes";
    public static final String FETCH_PUJA_DEVICE = "device";
    public static final String FETCH_PUJA_PHONE = "phone";

    public static final String FETCH_PUJA_IMAGE1 = "puja_image1";
    public static final String FETCH_PUJA_IMAGE2 = "puja_image2";

    /**
     * This is a prefix: the caller appends the club id, so id 12 gives a request ending in
     * club_id=12. A value that is not plain digits would need URL encoding before it is appended.
     */
    public static final String URL_GET_PUJA_IMG = "https://www.app-backend.example/event/get_club_images.php?club_id=";

    public static final String FETCH_CLUB_IMAGE = "puja_image";

    /**
     * Despite the FETCH_ prefix that marks field names elsewhere in this class, FETCH_PUJA_IMG and
     * FETCH_SELFIE_IMG are full addresses.
     */
    public static final String FETCH_PUJA_IMG = "https://www.app-backend.example/event/club_image.php";


    /**
     * The vote, club-image, selfie-image and upload scripts sit under the event directory, while
     * the vote pages and texts sit under news.
     */
    public static final String URL_VOTE_CLUB = "https://www.app-backend.example/event/vote_club.php";

    public static final String URL_VOTE = "https://www.app-backend.example/event/vote_selfie.php";

    public static final String URL_SELFIE_VOTE = "https://www.app-backend.example/news/selfie_vote_page.php";

    public static final String URL_SELFIE_TXT = "https://www.app-backend.example/news/selfie_text.php";

    public static final String FETCH_SELFIE_IMAGE = "selfie_image";


    public static final String FETCH_SELFIE_IMG = "https://www.app-backend.example/event/selfie_image.php";


    /**
     * Ends in "apicall=", so each public constant built from it selects one action. UPLOAD_URL,
     * for example, ends in apicall=uploadpic and GET_PICS_URL in apicall=getpics.
     */
    private static final String ROOT_URL = "https://www.app-backend.example/event/upload_api.php?apicall=";
    public static final String UPLOAD_URL = ROOT_URL + "uploadpic";
    public static final String GET_PICS_URL = ROOT_URL + "getpics";

    /**
     * Keys for reading place entries from a reply. They differ from DatabaseHandler's local
     * columns place_id and place_name, so a value must be carried across by code rather than
     * copied by name.
     */
    public static final String PLACE_ID = "id";
    public static final String PLACE_NAME = "place";

    //for push
    public static final String URL_REGISTER_TOKEN = "https://www.app-backend.example/news/push_notification/RegisterDevice.php";
    public static final String URL_SCROLL_TEXT = "https://www.app-backend.example/news/fetch_text.php";
    public static final String URL_TOP_TIMER = "https://www.app-backend.example/news/populate_top_news_timer.php";
    public static final String URL_TOP_IMAGE = "https://www.app-backend.example/news/fetch_top_img2.php";
    public static final String URL_TOP_TIMER2_J = "https://www.app-backend.example/news/timer1_j.php";
    public static final String URL_TOP_IMAGE2 = "https://www.app-backend.example/news/fetch_top_img2_j.php";
    public static final String URL_BREAKING_IMAGE = "https://www.app-backend.example/news/fetch_breaking_img.php";
    public static final String URL_TOP_TIMER2 = "https://www.app-backend.example/news/timer1.php";
    public static final String URL_CHECK = "https://www.app-backend.example/news/check.php";
    public static final String URL_DELET = "https://www.app-backend.example/news/delet_device.php";
    public static final String URL_POP_ADD_DETAILS = "https://www.app-backend.example/news/detail_page_popup_add.php";
    public static final String URL_ADD_DETAILS = "https://www.app-backend.example/news/detail_page_add.php";
    public static final String URL_ADD_HOME = "https://www.app-backend.example/news/home_page_add.php";
    public static final String URL_ADD_HOME_SLIDER = "https://www.app-backend.example/news/home_page_add_slider.php";
    public static final String URL_ALL_PLACES = "https://www.app-backend.example/news/getPlace3.php";
    public static final String URL_CHECK_REGISTER = "https://www.app-backend.example/news/check_register.php";
    public static final String URL_HOME_REGISTER = "https://www.app-backend.example/news/register_place.php";
    public static final String URL_NAV_ITEM = "https://www.app-backend.example/news/nav_items.php";
    /**
     * VOTE_BTN_STATUS is a field name, not an address, even though it sits among the URLs.
     */
    public static final String VOTE_BTN_STATUS = "vote_btn_status";
    //news share
    public static final String URL_NEWS_SHARE = "https://www.app-backend.example/details.php?a=";
    /**
     * This is a prefix: appending a video id, such as the id.videoId of a search item, forms a
     * watch link. URL_NEWS_SHARE likewise ends in "a=" and expects an article id appended.
     */
    public static final String URL_VIDEO_SHARE = "https://www.youtube.com/watch?v=";
    public static final String USL_RELETED_NEWS = "https://www.app-backend.example/news/releted_news.php";


    /**
     * Counterpart of USL_RELETED_NEWS that differs only by the _j suffix in the script name.
     */
    public static final String USL_RELETED_NEWS_J = "https://www.app-backend.example/news/releted_news_j.php";

}
