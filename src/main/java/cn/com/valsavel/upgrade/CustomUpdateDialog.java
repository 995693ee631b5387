/*
 * Shows an app update prompt bound to a VersionBean. It has a description, an update button that
 * opens a download URL in an external viewer, and, for non-mandatory updates, buttons to skip this
 * version or postpone. show(VersionBean) stores the bean and then shows the dialog. On the first
 * show Dialog calls onCreate, which inflates the given layout, looks up the views and binds the
 * bean; on later shows the views already exist and show(VersionBean) binds them itself. The window
 * width is set to 80% of the screen width.
 */
package cn.com.valsavel.upgrade;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.module.main.bean.VersionBean;
import cn.com.valsavel.network.UrlConstants;
import cn.com.valsavel.storage.AppConfiguration;

import com.pelnevo.common.utils.AppUtils;

/**
 * <pre>
 *     desc   : 版本更新提示Dialog
 * </pre>
 */
public class CustomUpdateDialog extends Dialog {

    protected Context mContext;
    private VersionBean mVersionBean ;

    private TextView titleView ;
    private TextView decView ;
    private View ignoreView ;
    private View updateView ;
    private View nextTimeView ;

    private  int mLayoutId = R.layout.dialog_message ;
    private double widthRadio = 0.8 ;

    public CustomUpdateDialog(Context context, int layoutId) {
        super(context , R.style.CustomDialog);
        mContext = context;
        mLayoutId = layoutId ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init(){
        setContentView(LayoutInflater.from(mContext).inflate(mLayoutId , null));

        initView();
        updateView();

        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        int sw = AppUtils.getScreenWidth(mContext);
        // The width is a fraction of the screen: a 1080 px wide screen gives 864 px.
        attrs.width = (int) (sw * widthRadio) ;
        window.setAttributes(attrs);
    }

    private void initView(){
        titleView = (TextView)findViewById(R.id.upgrade_title);
        decView = (TextView)findViewById(R.id.upgrade_description);
        ignoreView = findViewById(R.id.upgrade_ignore);
        updateView = findViewById(R.id.upgrade_update);
        nextTimeView = findViewById(R.id.upgrade_nexttime);
    }


    private void updateView(){
        // Before onCreate has run the views have not been looked up, so binding is skipped here
        // and done from init once the dialog is created.
        if(this.mVersionBean == null || titleView == null){
            return ;
        }
        Resources res = mContext.getResources();
        if(decView != null) {
            decView.setText(mVersionBean.getDescription());
        }
        if(mVersionBean.isMandatory()){
            if(ignoreView != null){
                ignoreView.setVisibility(View.GONE);
            }
            if(nextTimeView != null){
                nextTimeView.setVisibility(View.GONE);
            }
            // Mandatory updates hide both dismiss options and block back-press and outside-tap
            // cancellation, which leaves only the update button.
            setCancelable(false);
        }else{
            setCancelable(true);
            if(ignoreView != null){
                ignoreView.setVisibility(View.VISIBLE);
                ignoreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Records this version number as ignored in the app configuration before
                        // closing.
                        AppConfiguration config = AppConfiguration.getInstance() ;
                        config.setUpdateIgnoreVersion(mVersionBean.getVersionNum()) ;
                        dismiss();
                    }
                });
            }
            if(nextTimeView != null){
                nextTimeView.setVisibility(View.VISIBLE);
                nextTimeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {dismiss();}
                });
            }

        }
        if(updateView != null){
            updateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The dialog closes first, even if opening the link then fails.
                    CustomUpdateDialog.this.dismiss();
                    try{
                        downloadByWeb() ;
                    }catch (Exception e){
                        e.printStackTrace();;
                    }

                }
            });
        }
    }


    public void show(VersionBean versionBean){
        mVersionBean = versionBean ;
        updateView();
        this.show();
    }


    /**
     * Opens UrlConstants.URL_DOWNLOAD_URL through an ACTION_VIEW intent started from the dialog's
     * context.
     */
    public void downloadByWeb(){
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(UrlConstants.URL_DOWNLOAD_URL);
        intent.setData(content_url);
        mContext.startActivity(intent);
    }

}
