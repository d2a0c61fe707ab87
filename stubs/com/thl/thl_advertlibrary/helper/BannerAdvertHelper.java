// Stand-in for the maker's advert library (com.thl.thl_advertlibrary): puts an advert's picture into a banner item.
package com.thl.thl_advertlibrary.helper;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.thl.thl_advertlibrary.network.bean.AdvertModel;

/**
 * Shows an advert inside a container: its picture (advert_param_0) filling the container. The
 * stand-in service has no adverts, so callers only get here with a model they made themselves.
 */
public class BannerAdvertHelper {

    public void showAdvertModelItem(AppCompatActivity activity, RelativeLayout container, AdvertModel advertModel) {
        if (container == null || advertModel == null) {
            return;
        }
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        container.addView(imageView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        if (!TextUtils.isEmpty(advertModel.getAdvert_param_0())) {
            Glide.with(imageView).load(advertModel.getAdvert_param_0()).into(imageView);
        }
    }
}
