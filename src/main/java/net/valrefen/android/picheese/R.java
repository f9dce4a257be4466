package net.valrefen.android.picheese;

/**
 * Wrapper for resources
 */
public final class R
{

	public static final class id
	{

		public static final int gallery = 2131165207;
		public static final int leftArrowImageView = 2131165206;
		public static final int rightArrowImageView = 2131165208;
		public static final int selectedImageView = 2131165209;
		public static final int title = 2131165185;
		public static final int author_layout = 2131165192;
		public static final int authorThumbnail = 2131165194;
		public static final int author = 2131165195;
		public static final int videoInfoLayout = 2131165197;
		public static final int titleFull = 2131165199;
		public static final int linkView = 2131165196;
		public static final int video_view_top_bar = 2131165193;
		public static final int thumbnail = 2131165184;
		public static final int views = 2131165187;
		public static final int stats = 2131165186;
		public static final int likes = 2131165188;
		public static final int favs = 2131165189;
		public static final int mainLinksVA = 2131165204;
		public static final int gallery_relative_layout = 2131165205;
		public static final int bottomBar = 2131165191;
		public static final int topBar = 2131165203;
		public static final int share = 2131165202;
		public static final int like = 2131165201;
		public static final int rate = 2131165200;
		public static final int topLinkAnimator = 2131165190;
		public static final int likeShareLayout = 2131165198;
		public static final int top = 2131165210;
		public static final int upload = 2131165212;
		public static final int latest = 2131165211;
		public static final int login = 2131165213;
		public static final int linkInput = 2131165214;
		public static final int descriptionInput = 2131165215;
		public static final int add = 2131165216;
	}

	public static final class layout
	{
		public static final int link_grid_view = 0x7f030000;
		public static final int link_view = 0x7f030001;
		public static final int main = 0x7f030002;
		public static final int main_bar = 0x7f030003;
		public static final int upload = 0x7f030004;
	}

	public static final class string
	{

		public static final int latest = 2131099650;
		public static final int login = 2131099652;
		public static final int upload = 2131099651;
		public static final int app_name = 2131099648;
		public static final int like = 2131099653;
		public static final int top = 2131099649;
		public static final int share = 2131099654;
		public static final int uploadImageTitle = 2131099655;
		public static final int uploadButton = 2131099656;
	}

	public static final class drawable
	{

		public static final int actionbar_bg = 0x7f020000;
		public static final int actionbar_button_bg = 0x7f020001;
		public static final int arrow_left_disabled = 0x7f020002;
		public static final int arrow_left_enabled = 0x7f020003;
		public static final int arrow_right_disabled = 0x7f020004;
		public static final int arrow_right_enabled = 0x7f020005;
		public static final int favorites_icon = 0x7f020006;
		public static final int ic_launcher = 0x7f020007;
		public static final int icon = 0x7f020008;
		public static final int image_border = 0x7f020009;
		public static final int main_top_bar_text = 0x7f02000a;
		public static final int rating_good = 0x7f02000b;
		public static final int selected_image_border = 0x7f02000c;
		public static final int social_cc_bcc = 0x7f02000d;
		public static final int video_view_btn_bg = 0x7f02000e;

	}

	public static final class dimen
	{
		public static final int linkGridViewText = 0x7f050001;
		public static final int main_top_bar_text = 0x7f050000;
	}

	public static final class color
	{
		public static final int black = 0x7f040001;
		public static final int white = 0x7f040000;
	}

	public static final class attr
	{
	}
}
