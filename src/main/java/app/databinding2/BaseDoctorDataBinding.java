/*
 * Base binding for a doctor data screen. It holds the submit button, the master and template cards
 * with their constraint layouts and images, and the doctor data list as public final fields, so
 * callers reach these views without looking them up.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseDoctorDataBinding extends ViewDataBinding {

    public final android.widget.Button btnSubmit;
    public final androidx.cardview.widget.CardView cardMasterFile;
    public final androidx.cardview.widget.CardView cardTemplateFile;
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayoutMaster;
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayoutTemplate;
    public final android.widget.ImageView imageViewMaster;
    public final android.widget.ImageView imageViewTemplate;
    public final androidx.recyclerview.widget.RecyclerView recyclerViewDoctorData;

    /**
     * A subclass passes every view it pulled from the mapped layout. The three leading arguments
     * go straight to ViewDataBinding, and the views named by fields are stored on this binding.
     */
    protected BaseDoctorDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnChangeTemplate
        , android.widget.Button btnSubmit
        , androidx.cardview.widget.CardView cardMasterFile
        , androidx.cardview.widget.CardView cardTemplateFile
        , androidx.constraintlayout.widget.ConstraintLayout constraintLayoutMaster
        , androidx.constraintlayout.widget.ConstraintLayout constraintLayoutTemplate
        , android.widget.ImageView imageViewMaster
        , android.widget.ImageView imageViewTemplate
        , androidx.core.widget.NestedScrollView nestedScrollView
        , android.widget.ProgressBar progress
        , android.widget.ProgressBar progress1
        , androidx.recyclerview.widget.RecyclerView recyclerViewDoctorData
        , android.widget.TextView textMasterFile
        , android.widget.TextView textTemplateFile
    ) {
        // _localFieldCount sets how many observable fields ViewDataBinding can track for this
        // binding. The root view is registered before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.cardMasterFile = cardMasterFile;
        this.cardTemplateFile = cardTemplateFile;
        this.constraintLayoutMaster = constraintLayoutMaster;
        this.constraintLayoutTemplate = constraintLayoutTemplate;
        this.imageViewMaster = imageViewMaster;
        this.imageViewTemplate = imageViewTemplate;
        this.recyclerViewDoctorData = recyclerViewDoctorData;
    }

}
