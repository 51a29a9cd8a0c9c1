/*
 * Maps Android layout resource ids, and the string tags on the root views of those layouts, to the
 * binding class that wraps each layout. A table filled when the class loads turns each of 65
 * resource ids into a dense local id from 1 to 65. getDataBinder splits those local ids into
 * blocks of 50, sending 1–50 to one switch method and 51–65 to another. Every switch case checks
 * that the root view's tag equals the expected layout tag before building the binding, and throws
 * when it differs. getLayoutId works the other way, from tag string to resource id, through a
 * holder map that is filled only on first use.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garmerel.cubit.R;

import app.databinding2.AddEditDoctorActivityBindingImpl;
import app.databinding2.AddEditDoctorContentBindingImpl;
import app.databinding2.ActionVideoListBinding;
import app.databinding2.ActionGeneratedListBinding;
import app.databinding2.ActivityTitleBindingImpl;
import app.databinding2.ModuleWiseGraphActivityBindingImpl;
import app.databinding2.GeneratedActionListBindingImpl;
import app.databinding2.GifListItemBindingImpl;
import app.databinding2.PosterFinalListBindingImpl;
import app.databinding2.DoctorListContentBindingImpl;
import app.databinding2.PosterListContentBindingImpl;
import app.databinding2.LanguageItemBindingImpl;
import app.databinding2.DrawerMainBindingImpl;
import app.databinding2.PosterTemplateListBindingImpl;
import app.databinding2.PdfViewBindingImpl;
import app.databinding2.DoctorDataBindingImpl;
import app.databinding2.GifMasterListItemBinding;
import app.databinding2.DoctorListBinding;
import app.databinding2.PosterTemplatePreviewBinding;
import app.databinding2.F2FormActivityBinding;
import app.databinding2.GifTemplateItemBinding;
import app.databinding2.DocumentOpenBinding;
import app.databinding2.CopyRightBinding;
import app.databinding2.FeedbackFormBinding;
import app.databinding2.DocumentListBinding;
import app.databinding2.F2ScreenBinding;
import app.databinding2.FeedbackScreenBinding;
import app.databinding2.VideoFinalListScreenBinding;
import app.databinding2.GeneratedListBinding;
import app.databinding2.VideoPlayerBinding;
import app.databinding2.ModuleListItemBinding;
import app.databinding2.GifFinalListBinding;
import app.databinding2.VideoMasterListBinding;
import app.databinding2.RecordsListBinding;
import app.databinding2.DoctorDataBinding2;
import app.databinding2.PosterListBinding;
import app.databinding2.GifMasterListBinding;
import app.databinding2.VideoTemplateListBinding;
import app.databinding2.GifListEmptyBinding;
import app.databinding2.WebViewBinding;
import app.databinding2.LanguageItemBinding2;
import app.databinding2.GifTemplateListBinding;
import app.databinding2.VideoTemplatePreviewBinding;
import app.databinding2.TemplateSelectBinding;
import app.databinding2.FilterSheetBinding;
import app.databinding2.PosterTemplateItemBinding;
import app.databinding2.GifPreviewBinding;
import app.databinding2.WebViewBinding2;
import app.databinding2.CommunicationBinding;
import app.databinding2.LanguageSelectBinding;
import app.databinding2.VideoItemBinding;
import app.databinding2.HoCommunicationBinding;
import app.databinding2.MainActivityBinding2;
import app.databinding2.DocumentListBinding2;
import app.databinding2.LoadMoreBinding;
import app.databinding2.LanguageCardBinding;
import app.databinding2.HoCommunicationDetailBinding;
import app.databinding2.ToolbarActivityBinding;
import app.databinding2.NoRecordsFragmentBinding;
import app.databinding2.FeedbackCategoryItemBindingImpl;
import app.databinding2.VideoMasterItemBindingImpl;
import app.databinding2.LoginBindingImpl;
import app.databinding2.ViewPagerBindingImpl;
import app.databinding2.LanguageSearchBindingImpl;
import app.databinding2.VideoTemplateItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no per-instance state: both lookup tables are static and filled once, so one instance or
 * many behave the same, and the methods only read shared data after class initialisation.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids are dense, start at 1 and run without gaps to 65; getDataBinder relies on this to
   * pick a switch method by block of 50, and 0 is kept free to mean "layout not handled here".
   */
  private static final int LAYOUT_ACTIVITYADDEDITDOCTOR = 1;

  private static final int LAYOUT_ACTIVITYDASHBOARD = 2;

  private static final int LAYOUT_ACTIVITYDOCTORLIST = 3;

  private static final int LAYOUT_ACTIVITYDOCUMENTOPEN = 4;

  private static final int LAYOUT_ACTIVITYF2FORM = 5;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 6;

  private static final int LAYOUT_ACTIVITYGIFFINALLIST = 7;

  private static final int LAYOUT_ACTIVITYGIFMASTERLIST = 8;

  private static final int LAYOUT_ACTIVITYGIFTEMPLATELIST = 9;

  private static final int LAYOUT_ACTIVITYGIFTEMPLATEPREVIEW = 10;

  private static final int LAYOUT_ACTIVITYHOCOMMUNICATION = 11;

  private static final int LAYOUT_ACTIVITYHOCOMMUNICATIONDETAIL = 12;

  private static final int LAYOUT_ACTIVITYLOGIN = 13;

  private static final int LAYOUT_ACTIVITYMODULEWISEGRAPH = 14;

  private static final int LAYOUT_ACTIVITYPOSTERFINALLIST = 15;

  private static final int LAYOUT_ACTIVITYPOSTERTEMPLATELIST = 16;

  private static final int LAYOUT_ACTIVITYPOSTERTEMPLATEPREVIEW = 17;

  private static final int LAYOUT_ACTIVITYSPLASH = 18;

  private static final int LAYOUT_ACTIVITYVIDEOFINALLIST = 19;

  private static final int LAYOUT_ACTIVITYVIDEOMASTERLIST = 20;

  private static final int LAYOUT_ACTIVITYVIDEOTEMPLATELIST = 21;

  private static final int LAYOUT_ACTIVITYVIDEOTEMPLATEPREVIEW = 22;

  private static final int LAYOUT_ACTIVITYWEBVIEWOPEN = 23;

  /**
   * The three app bar layouts keep consecutive local ids like the rest; the constant's value, not
   * its name, is what the switch cases and the lookup table must agree on.
   */
  private static final int LAYOUT_APPBARMAIN = 24;

  private static final int LAYOUT_APPBARBACK = 25;

  private static final int LAYOUT_APPBARBACKSEARCH = 26;

  private static final int LAYOUT_CONTENTADDEDITDOCTOR = 27;

  private static final int LAYOUT_CONTENTDOCTORLIST = 28;

  private static final int LAYOUT_CONTENTDOCUMENTOPEN = 29;

  private static final int LAYOUT_CONTENTF2FORM = 30;

  private static final int LAYOUT_CONTENTFEEDBACK = 31;

  private static final int LAYOUT_CONTENTGIFFINALLIST = 32;

  private static final int LAYOUT_CONTENTGIFMASTERLIST = 33;

  private static final int LAYOUT_CONTENTGIFTEMPLATELIST = 34;

  private static final int LAYOUT_CONTENTGIFTEMPLATEPREVIEW = 35;

  private static final int LAYOUT_CONTENTHOCOMMUNICATION = 36;

  private static final int LAYOUT_CONTENTHOCOMMUNICATIONDETAIL = 37;

  /**
   * content_main sits in alphabetical order among the content_ layouts; renumbering any constant
   * means changing only its value here, because every switch case and table entry refers to the
   * constant by name.
   */
  private static final int LAYOUT_CONTENTMAIN = 38;

  private static final int LAYOUT_CONTENTMODULEWISEGRAPH = 39;

  private static final int LAYOUT_CONTENTPOSTERFINALLIST = 40;

  private static final int LAYOUT_CONTENTPOSTERTEMPLATELIST = 41;

  private static final int LAYOUT_CONTENTPOSTERTEMPLATEPREVIEW = 42;

  private static final int LAYOUT_CONTENTVIDEOFINALLIST = 43;

  private static final int LAYOUT_CONTENTVIDEOMASTERLIST = 44;

  private static final int LAYOUT_CONTENTVIDEOTEMPLATELIST = 45;

  private static final int LAYOUT_CONTENTVIDEOTEMPLATEPREVIEW = 46;

  private static final int LAYOUT_CONTENTWEBVIEWOPEN = 47;

  private static final int LAYOUT_DIALOGGRAPHFILTERSELECT = 48;

  private static final int LAYOUT_DIALOGLANGUAGESELECT = 49;

  /**
   * 50 is the last id of the first block: (50 - 1) / 50 * 50 = 0, so item_progress is still
   * handled by createFirstGroupBinding, and its case must stay in that method.
   */
  private static final int LAYOUT_ITEMPROGRESS = 50;

  /**
   * 51 opens the second block: (51 - 1) / 50 * 50 = 50, so every constant from here on must have
   * its case in createSecondGroupBinding or getDataBinder returns null for it.
   */
  private static final int LAYOUT_TEMPLATEFEEDBACKCATEGORY = 51;

  private static final int LAYOUT_TEMPLATEFINALLISTFILTERPOPUP = 52;

  private static final int LAYOUT_TEMPLATEGIFFINALLIST = 53;

  private static final int LAYOUT_TEMPLATEGIFLANGUAGELIST = 54;

  private static final int LAYOUT_TEMPLATEGIFMASTERLIST = 55;

  private static final int LAYOUT_TEMPLATEGIFTEMPLATELIST = 56;

  private static final int LAYOUT_TEMPLATEHOCOMMUNICATION = 57;

  private static final int LAYOUT_TEMPLATEMODULELIST = 58;

  private static final int LAYOUT_TEMPLATEPOSTERFINALLIST = 59;

  private static final int LAYOUT_TEMPLATEPOSTERLANGUAGELIST = 60;

  private static final int LAYOUT_TEMPLATEPOSTERTEMPLATELIST = 61;

  private static final int LAYOUT_TEMPLATEVIDEOFINALLIST = 62;

  private static final int LAYOUT_TEMPLATEVIDEOLANGUAGELIST = 63;

  private static final int LAYOUT_TEMPLATEVIDEOMASTERLIST = 64;

  /**
   * Highest local id in use; new layouts can take 66 to 100 and still fall in the second block,
   * but id 101 gives start 100, which no switch in getDataBinder handles.
   */
  private static final int LAYOUT_TEMPLATEVIDEOTEMPLATELIST = 65;

  /**
   * Keys are the app's layout resource ids and values the local ids above; SparseIntArray.get
   * returns 0 for a missing key, which is why no local id may be 0. The initial capacity of 65
   * matches the number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(65);

  static {
    // Filled once when the class is initialised, before any getDataBinder call can read it; each
    // resource id appears exactly once, so a later put for the same key would silently replace the
    // earlier local id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_edit_doctor, LAYOUT_ACTIVITYADDEDITDOCTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dashboard, LAYOUT_ACTIVITYDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doctor_list, LAYOUT_ACTIVITYDOCTORLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_document_open, LAYOUT_ACTIVITYDOCUMENTOPEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_f2_form, LAYOUT_ACTIVITYF2FORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    // GIF, poster and video screens each come as a final list, a master list, a template list and
    // a template preview; every one needs its own entry here and its own case in the matching
    // switch method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gif_final_list, LAYOUT_ACTIVITYGIFFINALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gif_master_list, LAYOUT_ACTIVITYGIFMASTERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gif_template_list, LAYOUT_ACTIVITYGIFTEMPLATELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gif_template_preview, LAYOUT_ACTIVITYGIFTEMPLATEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ho_communication, LAYOUT_ACTIVITYHOCOMMUNICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ho_communication_detail, LAYOUT_ACTIVITYHOCOMMUNICATIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_module_wise_graph, LAYOUT_ACTIVITYMODULEWISEGRAPH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_poster_final_list, LAYOUT_ACTIVITYPOSTERFINALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_poster_template_list, LAYOUT_ACTIVITYPOSTERTEMPLATELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_poster_template_preview, LAYOUT_ACTIVITYPOSTERTEMPLATEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_final_list, LAYOUT_ACTIVITYVIDEOFINALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_master_list, LAYOUT_ACTIVITYVIDEOMASTERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_template_list, LAYOUT_ACTIVITYVIDEOTEMPLATELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_template_preview, LAYOUT_ACTIVITYVIDEOTEMPLATEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view_open, LAYOUT_ACTIVITYWEBVIEWOPEN);
    // Only layouts listed in this block can get a binding from this mapper; a layout missing here
    // gets local id 0 and getDataBinder returns null without ever reading the view's tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_bar_main, LAYOUT_APPBARMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.appbar_back, LAYOUT_APPBARBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.appbar_back_search, LAYOUT_APPBARBACKSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_add_edit_doctor, LAYOUT_CONTENTADDEDITDOCTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_doctor_list, LAYOUT_CONTENTDOCTORLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_document_open, LAYOUT_CONTENTDOCUMENTOPEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_f2_form, LAYOUT_CONTENTF2FORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_feedback, LAYOUT_CONTENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_gif_final_list, LAYOUT_CONTENTGIFFINALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_gif_master_list, LAYOUT_CONTENTGIFMASTERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_gif_template_list, LAYOUT_CONTENTGIFTEMPLATELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_gif_template_preview, LAYOUT_CONTENTGIFTEMPLATEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_ho_communication, LAYOUT_CONTENTHOCOMMUNICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_ho_communication_detail, LAYOUT_CONTENTHOCOMMUNICATIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_main, LAYOUT_CONTENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_module_wise_graph, LAYOUT_CONTENTMODULEWISEGRAPH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_poster_final_list, LAYOUT_CONTENTPOSTERFINALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_poster_template_list, LAYOUT_CONTENTPOSTERTEMPLATELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_poster_template_preview, LAYOUT_CONTENTPOSTERTEMPLATEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_video_final_list, LAYOUT_CONTENTVIDEOFINALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_video_master_list, LAYOUT_CONTENTVIDEOMASTERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_video_template_list, LAYOUT_CONTENTVIDEOTEMPLATELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_video_template_preview, LAYOUT_CONTENTVIDEOTEMPLATEPREVIEW);
    // The resource is content_webview_open while the activity layout is activity_web_view_open;
    // the spellings differ, and the tag string in the switch case must use the same spelling as
    // the resource.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_webview_open, LAYOUT_CONTENTWEBVIEWOPEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_graph_filter_select, LAYOUT_DIALOGGRAPHFILTERSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_language_select, LAYOUT_DIALOGLANGUAGESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_progress, LAYOUT_ITEMPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.template_feedback_category, LAYOUT_TEMPLATEFEEDBACKCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.template_final_list_filter_popup, LAYOUT_TEMPLATEFINALLISTFILTERPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.template_gif_final_list, LAYOUT_TEMPLATEGIFFINALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.template_gif_language_list, LAYOUT_TEMPLATEGIFLANGUAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.template_gif_master_list, LAYOUT_TEMPLATEGIFMASTERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.template_gif_template_list, LAYOUT_TEMPLATEGIFTEMPLATELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.template_ho_communication, LAYOUT_TEMPLATEHOCOMMUNICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.template_module_list, LAYOUT_TEMPLATEMODULELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.template_poster_final_list, LAYOUT_TEMPLATEPOSTERFINALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.template_poster_language_list, LAYOUT_TEMPLATEPOSTERLANGUAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.template_poster_template_list, LAYOUT_TEMPLATEPOSTERTEMPLATELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.template_video_final_list, LAYOUT_TEMPLATEVIDEOFINALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.template_video_language_list, LAYOUT_TEMPLATEVIDEOLANGUAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.template_video_master_list, LAYOUT_TEMPLATEVIDEOMASTERLIST);
    // Last of the 65 entries; the count here, the capacity of the array, the number of constants
    // and the number of switch cases all stay equal when layouts are added or removed.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.template_video_template_list, LAYOUT_TEMPLATEVIDEOTEMPLATELIST);
  }

  /**
   * Builds bindings for local ids 1 to 50. Each case calls equals on the string literal, so a tag
   * that is null or of another type compares false and reaches the throw rather than failing with
   * a null pointer error. An id with no case falls out of the switch and returns null.
   */
  private ViewDataBinding createFirstGroupBinding(DataBindingComponent bindingComponent, View view,
                                                  int layoutId, Object tag) {
    switch(layoutId) {
      // The tag string is "layout/" plus the layout's resource name plus "_0"; a view inflated
      // from a layout with another tag, such as a different layout variant, is rejected even
      // though its resource id matched.
      case LAYOUT_ACTIVITYADDEDITDOCTOR: {
        if ("layout/activity_add_edit_doctor_0".equals(tag)) {
          return new AddEditDoctorActivityBindingImpl(bindingComponent, view);
        }
        // The message embeds the received tag through string concatenation, so a null tag appears
        // as the text "null" and a non-string tag as its toString result.
        throw new IllegalArgumentException("The tag for activity_add_edit_doctor is invalid. Received: " + tag);
      }
      // Which class is built is decided only by this case: activity_dashboard produces a
      // DrawerMainBindingImpl, so renaming a binding class means changing the constructor call
      // here, not the layout constant.
      case LAYOUT_ACTIVITYDASHBOARD: {
        if ("layout/activity_dashboard_0".equals(tag)) {
          return new DrawerMainBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYDOCTORLIST: {
        if ("layout/activity_doctor_list_0".equals(tag)) {
          return new DoctorListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_doctor_list is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYDOCUMENTOPEN: {
        if ("layout/activity_document_open_0".equals(tag)) {
          return new DocumentOpenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_document_open is invalid. Received: " + tag);
      }
      // Both f2 layouts are handled in this method: activity_f2_form builds F2ScreenBinding, while
      // content_f2_form further down builds F2FormActivityBinding.
      case LAYOUT_ACTIVITYF2FORM: {
        if ("layout/activity_f2_form_0".equals(tag)) {
          return new F2ScreenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_f2_form is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new FeedbackScreenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYGIFFINALLIST: {
        if ("layout/activity_gif_final_list_0".equals(tag)) {
          return new GifFinalListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_gif_final_list is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYGIFMASTERLIST: {
        if ("layout/activity_gif_master_list_0".equals(tag)) {
          return new GifMasterListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_gif_master_list is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYGIFTEMPLATELIST: {
        if ("layout/activity_gif_template_list_0".equals(tag)) {
          return new GifTemplateListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_gif_template_list is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYGIFTEMPLATEPREVIEW: {
        if ("layout/activity_gif_template_preview_0".equals(tag)) {
          return new GifPreviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_gif_template_preview is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYHOCOMMUNICATION: {
        if ("layout/activity_ho_communication_0".equals(tag)) {
          return new HoCommunicationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ho_communication is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYHOCOMMUNICATIONDETAIL: {
        if ("layout/activity_ho_communication_detail_0".equals(tag)) {
          return new HoCommunicationDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ho_communication_detail is invalid. Received: " + tag);
      }
      // Some bound classes end in Impl and some do not; both kinds are created the same way, with
      // the binding component and the root view, and returned as ViewDataBinding.
      case LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new LoginBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYMODULEWISEGRAPH: {
        if ("layout/activity_module_wise_graph_0".equals(tag)) {
          return new ModuleWiseGraphActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_module_wise_graph is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPOSTERFINALLIST: {
        if ("layout/activity_poster_final_list_0".equals(tag)) {
          return new PosterFinalListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_poster_final_list is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPOSTERTEMPLATELIST: {
        if ("layout/activity_poster_template_list_0".equals(tag)) {
          return new PosterTemplateListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_poster_template_list is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPOSTERTEMPLATEPREVIEW: {
        if ("layout/activity_poster_template_preview_0".equals(tag)) {
          return new PosterTemplatePreviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_poster_template_preview is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new CopyRightBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYVIDEOFINALLIST: {
        if ("layout/activity_video_final_list_0".equals(tag)) {
          return new VideoFinalListScreenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_final_list is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYVIDEOMASTERLIST: {
        if ("layout/activity_video_master_list_0".equals(tag)) {
          return new VideoMasterListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_master_list is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYVIDEOTEMPLATELIST: {
        if ("layout/activity_video_template_list_0".equals(tag)) {
          return new VideoTemplateListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_template_list is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYVIDEOTEMPLATEPREVIEW: {
        if ("layout/activity_video_template_preview_0".equals(tag)) {
          return new VideoTemplatePreviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_template_preview is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYWEBVIEWOPEN: {
        if ("layout/activity_web_view_open_0".equals(tag)) {
          return new WebViewBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_view_open is invalid. Received: " + tag);
      }
      // The three app bar layouts come next, with local ids 24 to 26; their bindings are built
      // like any screen's, from the single root view of the inflated layout.
      case LAYOUT_APPBARMAIN: {
        if ("layout/app_bar_main_0".equals(tag)) {
          return new MainActivityBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for app_bar_main is invalid. Received: " + tag);
      }
      case LAYOUT_APPBARBACK: {
        if ("layout/appbar_back_0".equals(tag)) {
          return new ToolbarActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for appbar_back is invalid. Received: " + tag);
      }
      case LAYOUT_APPBARBACKSEARCH: {
        if ("layout/appbar_back_search_0".equals(tag)) {
          return new ActivityTitleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for appbar_back_search is invalid. Received: " + tag);
      }
      case LAYOUT_CONTENTADDEDITDOCTOR: {
        if ("layout/content_add_edit_doctor_0".equals(tag)) {
          return new AddEditDoctorContentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for content_add_edit_doctor is invalid. Received: " + tag);
      }
      case LAYOUT_CONTENTDOCTORLIST: {
        if ("layout/content_doctor_list_0".equals(tag)) {
          return new DoctorListContentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for content_doctor_list is invalid. Received: " + tag);
      }
      // content_document_open builds PdfViewBindingImpl, while activity_document_open above builds
      // DocumentOpenBinding; the two ids stay distinct even though both layouts concern opening a
      // document.
      case LAYOUT_CONTENTDOCUMENTOPEN: {
        if ("layout/content_document_open_0".equals(tag)) {
          return new PdfViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for content_document_open is invalid. Received: " + tag);
      }
      case LAYOUT_CONTENTF2FORM: {
        if ("layout/content_f2_form_0".equals(tag)) {
          return new F2FormActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for content_f2_form is invalid. Received: " + tag);
      }
      case LAYOUT_CONTENTFEEDBACK: {
        if ("layout/content_feedback_0".equals(tag)) {
          return new FeedbackFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for content_feedback is invalid. Received: " + tag);
      }
      case LAYOUT_CONTENTGIFFINALLIST: {
        if ("layout/content_gif_final_list_0".equals(tag)) {
          return new GeneratedListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for content_gif_final_list is invalid. Received: " + tag);
      }
      case LAYOUT_CONTENTGIFMASTERLIST: {
        if ("layout/content_gif_master_list_0".equals(tag)) {
          return new RecordsListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for content_gif_master_list is invalid. Received: " + tag);
      }
      case LAYOUT_CONTENTGIFTEMPLATELIST: {
        if ("layout/content_gif_template_list_0".equals(tag)) {
          return new GifListEmptyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for content_gif_template_list is invalid. Received: " + tag);
      }
      case LAYOUT_CONTENTGIFTEMPLATEPREVIEW: {
        if ("layout/content_gif_template_preview_0".equals(tag)) {
          return new TemplateSelectBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for content_gif_template_preview is invalid. Received: " + tag);
      }
      case LAYOUT_CONTENTHOCOMMUNICATION: {
        if ("layout/content_ho_communication_0".equals(tag)) {
          return new CommunicationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for content_ho_communication is invalid. Received: " + tag);
      }
      // content_ho_communication_detail builds DocumentListBinding2, and template_ho_communication
      // in the second method builds DocumentListBinding, so two different classes come from the
      // two layouts.
      case LAYOUT_CONTENTHOCOMMUNICATIONDETAIL: {
        if ("layout/content_ho_communication_detail_0".equals(tag)) {
          return new DocumentListBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for content_ho_communication_detail is invalid. Received: " + tag);
      }
      // content_main produces a NoRecordsFragmentBinding; keep this pairing in mind when searching
      // for the class that binds the main content layout.
      case LAYOUT_CONTENTMAIN: {
        if ("layout/content_main_0".equals(tag)) {
          return new NoRecordsFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for content_main is invalid. Received: " + tag);
      }
      case LAYOUT_CONTENTMODULEWISEGRAPH: {
        if ("layout/content_module_wise_graph_0".equals(tag)) {
          return new ViewPagerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for content_module_wise_graph is invalid. Received: " + tag);
      }
      case LAYOUT_CONTENTPOSTERFINALLIST: {
        if ("layout/content_poster_final_list_0".equals(tag)) {
          return new GeneratedActionListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for content_poster_final_list is invalid. Received: " + tag);
      }
      case LAYOUT_CONTENTPOSTERTEMPLATELIST: {
        if ("layout/content_poster_template_list_0".equals(tag)) {
          return new PosterListContentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for content_poster_template_list is invalid. Received: " + tag);
      }
      // Both template preview content layouts build doctor data bindings: poster preview builds
      // DoctorDataBindingImpl and video preview builds DoctorDataBinding2.
      case LAYOUT_CONTENTPOSTERTEMPLATEPREVIEW: {
        if ("layout/content_poster_template_preview_0".equals(tag)) {
          return new DoctorDataBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for content_poster_template_preview is invalid. Received: " + tag);
      }
      case LAYOUT_CONTENTVIDEOFINALLIST: {
        if ("layout/content_video_final_list_0".equals(tag)) {
          return new ActionGeneratedListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for content_video_final_list is invalid. Received: " + tag);
      }
      case LAYOUT_CONTENTVIDEOMASTERLIST: {
        if ("layout/content_video_master_list_0".equals(tag)) {
          return new ActionVideoListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for content_video_master_list is invalid. Received: " + tag);
      }
      case LAYOUT_CONTENTVIDEOTEMPLATELIST: {
        if ("layout/content_video_template_list_0".equals(tag)) {
          return new VideoPlayerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for content_video_template_list is invalid. Received: " + tag);
      }
      case LAYOUT_CONTENTVIDEOTEMPLATEPREVIEW: {
        if ("layout/content_video_template_preview_0".equals(tag)) {
          return new DoctorDataBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for content_video_template_preview is invalid. Received: " + tag);
      }
      case LAYOUT_CONTENTWEBVIEWOPEN: {
        if ("layout/content_webview_open_0".equals(tag)) {
          return new WebViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for content_webview_open is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGGRAPHFILTERSELECT: {
        if ("layout/dialog_graph_filter_select_0".equals(tag)) {
          return new FilterSheetBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_graph_filter_select is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGLANGUAGESELECT: {
        if ("layout/dialog_language_select_0".equals(tag)) {
          return new LanguageSelectBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_language_select is invalid. Received: " + tag);
      }
      // Last case of the first block, id 50; a case for any id above 50 placed in this method
      // would never be reached, because getDataBinder sends those ids to the second method.
      case LAYOUT_ITEMPROGRESS: {
        if ("layout/item_progress_0".equals(tag)) {
          return new LoadMoreBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_progress is invalid. Received: " + tag);
      }
    }
    // Reached only for ids 1 to 50 that have no case; with the constants as they are, every id in
    // this range has one, so this return marks a missing case rather than an unknown layout.
    return null;
  }

  /**
   * Builds bindings for local ids 51 to 65 with the same rule as the first method: the tag must
   * equal the expected string, otherwise IllegalArgumentException; ids without a case return null.
   */
  private ViewDataBinding createSecondGroupBinding(DataBindingComponent bindingComponent, View view,
                                                   int layoutId, Object tag) {
    switch(layoutId) {
      // template_ layouts are the list item and popup layouts; template_final_list_filter_popup
      // builds LanguageSearchBindingImpl, the next case after this one.
      case LAYOUT_TEMPLATEFEEDBACKCATEGORY: {
        if ("layout/template_feedback_category_0".equals(tag)) {
          return new FeedbackCategoryItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for template_feedback_category is invalid. Received: " + tag);
      }
      case LAYOUT_TEMPLATEFINALLISTFILTERPOPUP: {
        if ("layout/template_final_list_filter_popup_0".equals(tag)) {
          return new LanguageSearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for template_final_list_filter_popup is invalid. Received: " + tag);
      }
      case LAYOUT_TEMPLATEGIFFINALLIST: {
        if ("layout/template_gif_final_list_0".equals(tag)) {
          return new GifListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for template_gif_final_list is invalid. Received: " + tag);
      }
      case LAYOUT_TEMPLATEGIFLANGUAGELIST: {
        if ("layout/template_gif_language_list_0".equals(tag)) {
          return new LanguageItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for template_gif_language_list is invalid. Received: " + tag);
      }
      case LAYOUT_TEMPLATEGIFMASTERLIST: {
        if ("layout/template_gif_master_list_0".equals(tag)) {
          return new GifMasterListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for template_gif_master_list is invalid. Received: " + tag);
      }
      case LAYOUT_TEMPLATEGIFTEMPLATELIST: {
        if ("layout/template_gif_template_list_0".equals(tag)) {
          return new GifTemplateItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for template_gif_template_list is invalid. Received: " + tag);
      }
      // template_ho_communication builds DocumentListBinding, which is a different class from the
      // DocumentListBinding2 that the detail content layout builds.
      case LAYOUT_TEMPLATEHOCOMMUNICATION: {
        if ("layout/template_ho_communication_0".equals(tag)) {
          return new DocumentListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for template_ho_communication is invalid. Received: " + tag);
      }
      case LAYOUT_TEMPLATEMODULELIST: {
        if ("layout/template_module_list_0".equals(tag)) {
          return new ModuleListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for template_module_list is invalid. Received: " + tag);
      }
      case LAYOUT_TEMPLATEPOSTERFINALLIST: {
        if ("layout/template_poster_final_list_0".equals(tag)) {
          return new PosterListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for template_poster_final_list is invalid. Received: " + tag);
      }
      case LAYOUT_TEMPLATEPOSTERLANGUAGELIST: {
        if ("layout/template_poster_language_list_0".equals(tag)) {
          return new LanguageItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for template_poster_language_list is invalid. Received: " + tag);
      }
      case LAYOUT_TEMPLATEPOSTERTEMPLATELIST: {
        if ("layout/template_poster_template_list_0".equals(tag)) {
          return new PosterTemplateItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for template_poster_template_list is invalid. Received: " + tag);
      }
      // The video item layouts map to VideoItemBinding, LanguageCardBinding,
      // VideoMasterItemBindingImpl and VideoTemplateItemBindingImpl, in local id order from 62 to
      // 65.
      case LAYOUT_TEMPLATEVIDEOFINALLIST: {
        if ("layout/template_video_final_list_0".equals(tag)) {
          return new VideoItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for template_video_final_list is invalid. Received: " + tag);
      }
      case LAYOUT_TEMPLATEVIDEOLANGUAGELIST: {
        if ("layout/template_video_language_list_0".equals(tag)) {
          return new LanguageCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for template_video_language_list is invalid. Received: " + tag);
      }
      case LAYOUT_TEMPLATEVIDEOMASTERLIST: {
        if ("layout/template_video_master_list_0".equals(tag)) {
          return new VideoMasterItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for template_video_master_list is invalid. Received: " + tag);
      }
      // Last case, id 65; a new layout with id 66 or higher up to 100 needs its case added below
      // this one, in this method.
      case LAYOUT_TEMPLATEVIDEOTEMPLATELIST: {
        if ("layout/template_video_template_list_0".equals(tag)) {
          return new VideoTemplateItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for template_video_template_list is invalid. Received: " + tag);
      }
    }
    // Reached only for ids 51 to 100 with no case, which for the current ids, 51 to 65, does not
    // happen.
    return null;
  }

  /**
   * Lists the other mappers whose layouts and ids are consulted besides this one; here it holds
   * only the base adapters mapper from the data binding library, so the list is created with
   * capacity 1.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new mapper object is made on each call; nothing is cached here, so the result list can be
    // changed by the caller without affecting later calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Turns a layout resource id and its inflated root view into a binding. Example:
   * R.layout.template_video_template_list looks up to 65, (65 - 1) / 50 * 50 = 50, so
   * createSecondGroupBinding builds VideoTemplateItemBindingImpl if the tag is
   * "layout/template_video_template_list_0". An unknown resource id looks up to 0 and returns
   * null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get with no default returns 0 for ids not put in the table, and no real entry
    // has local id 0, so the check below separates unknown layouts from known ones.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts touch the view: for an unknown id the view is never dereferenced, so a
    // null view then still yields null instead of an exception.
    if(localizedLayoutId > 0) {
      // The tag is read once and the same object is passed to the switch method, which compares it
      // with the expected layout tag string.
      final Object tag = view.getTag();
      // A known layout whose root has no tag fails here with a generic RuntimeException, before
      // any switch method runs; a tag that is present but wrong fails later with
      // IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division rounds each local id down to the start of its block of 50: ids 1 to 50
      // give 0 and 51 to 100 give 50. Subtracting 1 first keeps 50 itself in the first block,
      // since 50 / 50 would give 1.
      int startId = ((localizedLayoutId - 1) / 50) * 50;
      // Only blocks 0 and 50 have a handler; a start value of 100 or more matches no case and the
      // method falls through to return null.
      switch(startId) {
        case 0: {
          return createFirstGroupBinding(bindingComponent, view, localizedLayoutId, tag);
        }
        case 50: {
          return createSecondGroupBinding(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown layout ids and for start values with no handler; a known layout that
    // passes the tag check always returns from inside the switch or throws.
    return null;
  }

  /**
   * Variant for layouts with several root views. It returns null for a null or empty array without
   * reading the table, and otherwise only demands a tag on the first root of a known layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Checked before views[0] is read, so an empty array cannot cause an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same lookup as the single-view variant; an id of 0 means the layout is not one of the 65
    // in the table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read; the other roots in the array are not examined here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here with null, whether or not the layout was known.
    return null;
  }

  /**
   * Turns a tag string such as "layout/activity_login_0" into R.layout.activity_login; a null tag
   * or a tag not in the map gives 0, the same "not found" value the other lookup uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // Tested before the holder class is touched, so a null tag returns 0 without filling the map.
    if (tag == null) {
      return 0;
    }
    // LayoutIdLookup is initialised by Java the first time its field is read here, so the map is
    // built on the first non-null call rather than when this mapper loads.
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    // Unboxes only a non-null value; a missing key gives null from HashMap.get, which is turned
    // into 0 rather than unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a BR id. The bindings here use their BR ids only as numbers (each binding's setVariable
   * and notifyPropertyChanged), so only id 0, "all properties", has a name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }

  /**
   * Static nested holder whose initialiser runs once, when the class is first used; the JVM's
   * class initialisation makes the filled map visible to every thread that reads it afterwards.
   */
  private static class LayoutIdLookup {
    /**
     * Keys are the tag strings "layout/<name>_0" and values the resource ids; the keys must match
     * character for character the strings compared in the two switch methods.
     */
    static final HashMap<String, Integer> layoutIds;

    static {
      // HashMap rounds the requested capacity 65 up to a 128-slot table, so the 65 entries stay
      // under the 96-entry resize point of the default 0.75 load factor.
      layoutIds = new HashMap<String, Integer>(65);
      // Each key here corresponds to one entry in INTERNAL_LAYOUT_ID_LOOKUP; a tag listed here but
      // missing there would give a resource id that getDataBinder cannot bind.
      layoutIds.put("layout/activity_add_edit_doctor_0", R.layout.activity_add_edit_doctor);
      layoutIds.put("layout/activity_dashboard_0", R.layout.activity_dashboard);
      layoutIds.put("layout/activity_doctor_list_0", R.layout.activity_doctor_list);
      layoutIds.put("layout/activity_document_open_0", R.layout.activity_document_open);
      layoutIds.put("layout/activity_f2_form_0", R.layout.activity_f2_form);
      layoutIds.put("layout/activity_feedback_0", R.layout.activity_feedback);
      layoutIds.put("layout/activity_gif_final_list_0", R.layout.activity_gif_final_list);
      layoutIds.put("layout/activity_gif_master_list_0", R.layout.activity_gif_master_list);
      layoutIds.put("layout/activity_gif_template_list_0", R.layout.activity_gif_template_list);
      layoutIds.put("layout/activity_gif_template_preview_0", R.layout.activity_gif_template_preview);
      layoutIds.put("layout/activity_ho_communication_0", R.layout.activity_ho_communication);
      layoutIds.put("layout/activity_ho_communication_detail_0", R.layout.activity_ho_communication_detail);
      layoutIds.put("layout/activity_login_0", R.layout.activity_login);
      layoutIds.put("layout/activity_module_wise_graph_0", R.layout.activity_module_wise_graph);
      layoutIds.put("layout/activity_poster_final_list_0", R.layout.activity_poster_final_list);
      layoutIds.put("layout/activity_poster_template_list_0", R.layout.activity_poster_template_list);
      layoutIds.put("layout/activity_poster_template_preview_0", R.layout.activity_poster_template_preview);
      layoutIds.put("layout/activity_splash_0", R.layout.activity_splash);
      layoutIds.put("layout/activity_video_final_list_0", R.layout.activity_video_final_list);
      layoutIds.put("layout/activity_video_master_list_0", R.layout.activity_video_master_list);
      layoutIds.put("layout/activity_video_template_list_0", R.layout.activity_video_template_list);
      layoutIds.put("layout/activity_video_template_preview_0", R.layout.activity_video_template_preview);
      layoutIds.put("layout/activity_web_view_open_0", R.layout.activity_web_view_open);
      layoutIds.put("layout/app_bar_main_0", R.layout.app_bar_main);
      layoutIds.put("layout/appbar_back_0", R.layout.appbar_back);
      layoutIds.put("layout/appbar_back_search_0", R.layout.appbar_back_search);
      layoutIds.put("layout/content_add_edit_doctor_0", R.layout.content_add_edit_doctor);
      layoutIds.put("layout/content_doctor_list_0", R.layout.content_doctor_list);
      layoutIds.put("layout/content_document_open_0", R.layout.content_document_open);
      layoutIds.put("layout/content_f2_form_0", R.layout.content_f2_form);
      layoutIds.put("layout/content_feedback_0", R.layout.content_feedback);
      layoutIds.put("layout/content_gif_final_list_0", R.layout.content_gif_final_list);
      layoutIds.put("layout/content_gif_master_list_0", R.layout.content_gif_master_list);
      layoutIds.put("layout/content_gif_template_list_0", R.layout.content_gif_template_list);
      layoutIds.put("layout/content_gif_template_preview_0", R.layout.content_gif_template_preview);
      layoutIds.put("layout/content_ho_communication_0", R.layout.content_ho_communication);
      layoutIds.put("layout/content_ho_communication_detail_0", R.layout.content_ho_communication_detail);
      // content_main has a tag entry like every other layout; all 65 layouts from the resource
      // table appear here, each exactly once.
      layoutIds.put("layout/content_main_0", R.layout.content_main);
      layoutIds.put("layout/content_module_wise_graph_0", R.layout.content_module_wise_graph);
      layoutIds.put("layout/content_poster_final_list_0", R.layout.content_poster_final_list);
      layoutIds.put("layout/content_poster_template_list_0", R.layout.content_poster_template_list);
      layoutIds.put("layout/content_poster_template_preview_0", R.layout.content_poster_template_preview);
      layoutIds.put("layout/content_video_final_list_0", R.layout.content_video_final_list);
      layoutIds.put("layout/content_video_master_list_0", R.layout.content_video_master_list);
      layoutIds.put("layout/content_video_template_list_0", R.layout.content_video_template_list);
      layoutIds.put("layout/content_video_template_preview_0", R.layout.content_video_template_preview);
      layoutIds.put("layout/content_webview_open_0", R.layout.content_webview_open);
      layoutIds.put("layout/dialog_graph_filter_select_0", R.layout.dialog_graph_filter_select);
      layoutIds.put("layout/dialog_language_select_0", R.layout.dialog_language_select);
      // item_progress is the last layout of the first block of local ids, but this map has no
      // blocks; order here does not matter, only the key strings do.
      layoutIds.put("layout/item_progress_0", R.layout.item_progress);
      layoutIds.put("layout/template_feedback_category_0", R.layout.template_feedback_category);
      layoutIds.put("layout/template_final_list_filter_popup_0", R.layout.template_final_list_filter_popup);
      layoutIds.put("layout/template_gif_final_list_0", R.layout.template_gif_final_list);
      layoutIds.put("layout/template_gif_language_list_0", R.layout.template_gif_language_list);
      layoutIds.put("layout/template_gif_master_list_0", R.layout.template_gif_master_list);
      layoutIds.put("layout/template_gif_template_list_0", R.layout.template_gif_template_list);
      layoutIds.put("layout/template_ho_communication_0", R.layout.template_ho_communication);
      layoutIds.put("layout/template_module_list_0", R.layout.template_module_list);
      layoutIds.put("layout/template_poster_final_list_0", R.layout.template_poster_final_list);
      layoutIds.put("layout/template_poster_language_list_0", R.layout.template_poster_language_list);
      layoutIds.put("layout/template_poster_template_list_0", R.layout.template_poster_template_list);
      layoutIds.put("layout/template_video_final_list_0", R.layout.template_video_final_list);
      layoutIds.put("layout/template_video_language_list_0", R.layout.template_video_language_list);
      layoutIds.put("layout/template_video_master_list_0", R.layout.template_video_master_list);
      // Last entry; the map and INTERNAL_LAYOUT_ID_LOOKUP both hold 65 layouts and must gain or
      // lose entries together.
      layoutIds.put("layout/template_video_template_list_0", R.layout.template_video_template_list);
    }
  }
}
