/*
 * Shows one remedy's HTML page in a WebView inside the lnl_container_rem layout. The remedy
 * arrives as JSON under the "remedyInfoEntity" argument. onActivityCreated decodes it and calls
 * setEntity, which finds the container and calls loadRemedy. loadRemedy requests content 230000
 * from RemedyPageBuilder with the cMateriaMedica string, the remedy id and the remedy name, and
 * showHtml puts the result in a fresh WebView.
 */
package com.cynonex.hompathbase.remedyinfo;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cynonex.hompath.R;

import app.element.RemedyEntity;
import app.license.RemedyPageBuilder;
import app.session.JsonUtils;

public class RemedyDataFragment extends Fragment {

    private RemedyEntity remedyEntity;
    private RemedyPageBuilder remedyLoader;

    private LinearLayout container;

    /**
     * Kept so the next showHtml call can destroy it before replacing it.
     */
    private WebView pageView;

    /**
     * container must already be set by setEntity, or removeAllViews throws NullPointerException.
     * The previous WebView is removed and destroyed, so the container holds one page at a time.
     */
    private void showHtml(final String remedyHtml) {
        this.container.removeAllViews();
        if (this.pageView != null) {
            this.pageView.destroy();
        }

        final WebView webView = new WebView(this.getActivity());
        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        webView.setLayoutParams(lp);
        // With no base URL, the page is rendered from the string alone.
        webView.loadDataWithBaseURL(null, remedyHtml, "text/html", "UTF-8", null);

        this.container.addView(webView);
        this.pageView = webView;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View rootView = inflater.inflate(R.layout.remedy_data_fragment, container, false);
        return rootView;
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
    }

    /**
     * The activity calls this directly to reload a visible fragment in place, which depends on an
     * earlier setEntity having set container. Each call creates a new RemedyPageBuilder.
     */
    public void loadRemedy(final RemedyEntity remedyInfo, final boolean isFromFlag) {
        this.remedyLoader = new RemedyPageBuilder(this.getActivity());
        final String html = this.remedyLoader.loadContent(230000, new String[]{
                this.getString(R.string.cMateriaMedica), remedyInfo.id, remedyInfo.name });
        showHtml(html);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final Bundle args = this.getArguments();
        if (args != null) {
            final String remedyInfoEntityJson = args.getString("remedyInfoEntity");
            this.remedyEntity = (RemedyEntity) JsonUtils.fromJson(remedyInfoEntityJson,
                    RemedyEntity.class);
            final boolean isFromFlag = args.getBoolean("isCompare");
            setEntity(this.remedyEntity, isFromFlag);
        }

    }

    public void setEntity(final RemedyEntity entity, final boolean isFromFlag) {
        this.container = (LinearLayout) this.getActivity().findViewById(R.id.lnl_container_rem);
        loadRemedy(entity, isFromFlag);
    }

}
