/*
 * Builds self-promotion ad views from the app list in OurAppDatabaseAdapter. Each build call
 * inflates a layout, shuffles the hot-app list and fills the views from its first entry, so every
 * view promotes a random app. Colours and the button background come from instance fields. These
 * either keep their initializer defaults (no-argument constructor) or are copied from a
 * NativeDesignCustom builder. For each text colour a non-empty hex string is parsed with
 * Color.parseColor, and otherwise a nonzero int is used. Clicking the main area runs
 * CommonArray.UpdateViews and then CommonArray.getApp for the app shown.
 */
package com.jallevio.moreapp.NativeAdsDesigns;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class NativeAdsDesign {

    /**
     * Int fallbacks, read only when the matching String field below is empty. On a no-argument
     * instance every String is non-empty, so none of these colours is used.
     */
    int BackgoundColor1 = -1;
    int AppNamecolor1 = Color.BLACK;
    int txtMessagecolor1 = Color.DKGRAY;
    int txtADcolor1 = Color.GRAY;
    int txtButtoncolor1 = Color.RED;
    int ButtonBackgroundColor1 = -1;
    /**
     * Nonzero by default, so on a no-argument instance the button always gets the custom_button1
     * drawable and neither button colour is applied.
     */
    int ButtonBackgroundRes = R.drawable.custom_button1;

    /**
     * Hex strings for Color.parseColor; whenever one is non-empty it wins over the matching int
     * field above.
     */
    String BackgoundColor = "#ffffff";
    String AppNamecolor = "#202020";
    String txtMessagecolor = "#747474";
    String txtADcolor = "#acacac";
    String txtButtoncolor = "#ff346f";
    String ButtonBackgroundColor = "#ff346f";

    /**
     * Every build call reassigns this field. Each click listener keeps the app its own view
     * shows, so a later build on the same instance does not change what earlier views act on.
     */
    ArrayList<AllHotAppDataBens> arrayList;


    /**
     * Builds a native ad view promoting a randomly chosen app.
     *
     * @param activity context used to inflate the layout and handle the click.
     */
    public View NativeAdsDesigns(final Context activity) {


        // The layout is inflated with a null root and attachToRoot false, so the caller must add
        // the returned view to a parent, as SmallNativeAdds does with its FrameLayout.
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View adView = null;

        Random rand = new Random();
        // nextInt(2) gives 0 or 1, so layoutNumber is 1 or 2 and each layout is picked about half
        // the time.
        int layoutNumber = rand.nextInt(2) + 1;

        // Both layouts must define the view ids looked up below, since nothing after this point
        // depends on which layout was chosen.
        if (layoutNumber == 1)
            adView = inflater.inflate(R.layout.our_native_ad_layout_01, null, false);
        else
            adView = inflater.inflate(R.layout.our_native_ad_layout_02, null, false);


        // A fresh copy is shuffled, so index 0 is a random app. If the adapter returns no apps,
        // get(0) below throws and the last catch returns the view with colours applied but no app
        // text, images or click listener.
        arrayList = new ArrayList<>(new OurAppDatabaseAdapter(activity).getAllDataWithHotApps());
        Collections.shuffle(arrayList);

        LinearLayout LL_MainAddArea1 = adView.findViewById(R.id.LL_MainAddArea1);
        ImageView promoImageView = adView.findViewById(R.id.fl_adplaceholder1);
        ImageView logo = adView.findViewById(R.id.imageview);
        TextView txtMessage = adView.findViewById(R.id.txtMessage);
        TextView btnClickAction = adView.findViewById(R.id.txtClose);
        TextView txtAppName = adView.findViewById(R.id.AddAppName);
        TextView txtSpon = adView.findViewById(R.id.txtSpon);

        // One try covers all styling. If a string is not a valid colour, Color.parseColor throws
        // IllegalArgumentException and every later step in this block is skipped, though the view
        // is still returned. Example: an AppNamecolor of "red1" leaves the message, button, AD
        // text and button background at the layout defaults.
        try {
            // For the background only -1 counts as unset, while the text colours below treat 0 as
            // unset.
            if (!BackgoundColor.equals("")) {
                LL_MainAddArea1.setBackgroundColor(Color.parseColor(BackgoundColor));
            } else if (BackgoundColor1 != -1) {
                LL_MainAddArea1.setBackgroundColor(BackgoundColor1);
            }


            if (!AppNamecolor.equals("")) {
                txtAppName.setTextColor(Color.parseColor(AppNamecolor));
            } else if (AppNamecolor1 != 0) {
                txtAppName.setTextColor(AppNamecolor1);
            }


            if (!txtMessagecolor.equals("")) {
                txtMessage.setTextColor(Color.parseColor(txtMessagecolor));
            } else if (txtMessagecolor1 != 0) {
                txtMessage.setTextColor(txtMessagecolor1);
            }


            if (!txtButtoncolor.equals("")) {
                btnClickAction.setTextColor(Color.parseColor(txtButtoncolor));
            } else if (txtButtoncolor1 != 0) {
                btnClickAction.setTextColor(txtButtoncolor1);
            }


            if (!txtADcolor.equals("")) {
                txtSpon.setTextColor(Color.parseColor(txtADcolor));
            } else if (txtADcolor1 != 0) {
                txtSpon.setTextColor(txtADcolor1);
            }


            // In this method the button background is chosen in this order: drawable resource,
            // then String colour, then int colour. Example: a builder with both a String and an
            // int button colour and no resource gets the String colour here.
            if (ButtonBackgroundRes != 0) {
                btnClickAction.setBackgroundResource(ButtonBackgroundRes);
            } else if (!ButtonBackgroundColor.equals("")) {
                btnClickAction.setBackgroundColor(Color.parseColor(ButtonBackgroundColor));
            } else if (ButtonBackgroundColor1 != -1) {
                btnClickAction.setBackgroundColor(ButtonBackgroundColor1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            //text
            txtAppName.setText(arrayList.get(0).getAppName());
            txtMessage.setText(arrayList.get(0).getShortDiscription());
            //image
            Glide.with(activity).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getPromoBanner())
                    .apply(new RequestOptions().placeholder(R.drawable.app_promo).error(R.drawable.app_promo)).into(promoImageView);
            // An empty primary logo falls back to getLogo. Both logo loads use ad1 as placeholder
            // and error image, as the promo banner above does with app_promo.
            if (arrayList.get(0).getPrimaryLogos().equals("")) {
                Glide.with(activity).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getLogo())
                        .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(logo);
            } else {
                Glide.with(activity).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos())
                        .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(logo);
            }


            final AllHotAppDataBens shownApp = arrayList.get(0);
            LL_MainAddArea1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //update for click count
                    new CommonArray.UpdateViews(shownApp.getAId(), shownApp.getPackageName(), activity).execute();
                    CommonArray.getApp(activity, shownApp.getPackageName());

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        return adView;
    }


    /**
     * Follows the same flow as NativeAdsDesigns, but always uses the banner layout, which has no
     * promo image, so only the logo is loaded.
     */
    public View NativeBannerAdsDesign(final Context activity) {


        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View adView = inflater.inflate(R.layout.our_native_banner_ad_layout_01, null, false);

        arrayList = new ArrayList<>(new OurAppDatabaseAdapter(activity).getAllDataWithHotApps());
        Collections.shuffle(arrayList);

        LinearLayout LL_MainAddArea1 = adView.findViewById(R.id.LL_MainAddArea1);

        ImageView logo = adView.findViewById(R.id.imageview);
        TextView txtMessage = adView.findViewById(R.id.txtMessage);
        TextView btnClickAction = adView.findViewById(R.id.txtClose);
        TextView txtAppName = adView.findViewById(R.id.AddAppName);
        TextView txtSpon = adView.findViewById(R.id.txtSpon);

        try {
            if (!BackgoundColor.equals("")) {
                LL_MainAddArea1.setBackgroundColor(Color.parseColor(BackgoundColor));
            } else if (BackgoundColor1 != -1) {
                LL_MainAddArea1.setBackgroundColor(BackgoundColor1);
            }


            if (!AppNamecolor.equals("")) {
                txtAppName.setTextColor(Color.parseColor(AppNamecolor));
            } else if (AppNamecolor1 != 0) {
                txtAppName.setTextColor(AppNamecolor1);
            }


            if (!txtMessagecolor.equals("")) {
                txtMessage.setTextColor(Color.parseColor(txtMessagecolor));
            } else if (txtMessagecolor1 != 0) {
                txtMessage.setTextColor(txtMessagecolor1);
            }


            if (!txtButtoncolor.equals("")) {
                btnClickAction.setTextColor(Color.parseColor(txtButtoncolor));
            } else if (txtButtoncolor1 != 0) {
                btnClickAction.setTextColor(txtButtoncolor1);
            }


            if (!txtADcolor.equals("")) {
                txtSpon.setTextColor(Color.parseColor(txtADcolor));
            } else if (txtADcolor1 != 0) {
                txtSpon.setTextColor(txtADcolor1);
            }


            // Here the int colour is checked before the String, the reverse of NativeAdsDesigns.
            // Example: a builder with both button colours and no resource shows the int here and
            // the String in the full ad. With builder defaults the int is -1, so the String is
            // used.
            if (ButtonBackgroundRes != 0) {
                btnClickAction.setBackgroundResource(ButtonBackgroundRes);
            } else if (ButtonBackgroundColor1 != -1) {
                btnClickAction.setBackgroundColor(ButtonBackgroundColor1);
            } else if (!ButtonBackgroundColor.equals("")) {
                btnClickAction.setBackgroundColor(Color.parseColor(ButtonBackgroundColor));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        // An empty list behaves as in NativeAdsDesigns: get(0) throws, the catch prints it, and
        // the banner is returned without app data or a click listener.
        try {
            //text
            txtAppName.setText(arrayList.get(0).getAppName());
            txtMessage.setText(arrayList.get(0).getShortDiscription());
            //image
            if (arrayList.get(0).getPrimaryLogos().equals("")) {
                Glide.with(activity).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getLogo())
                        .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(logo);
            } else {
                Glide.with(activity).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos())
                        .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(logo);
            }

            final AllHotAppDataBens shownApp = arrayList.get(0);
            LL_MainAddArea1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //update for click count
                    new CommonArray.UpdateViews(shownApp.getAId(), shownApp.getPackageName(), activity).execute();
                    CommonArray.getApp(activity, shownApp.getPackageName());

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        return adView;
    }


    /**
     * Strings here default to "" and ints to 0. For example, if nothing is set, the background
     * check sees "" and then 0 != -1, so the main area gets colour 0 (transparent). The button
     * background int alone defaults to -1 (unset), so a string button colour is not overridden
     * and with nothing set the layout's own button background stays. Text ints of 0 are skipped,
     * so the layout's own text colours stay.
     */
    public static class NativeDesignCustom {
        /**
         * These fields are package-private, so the NativeAdsDesign constructor reads them
         * directly.
         */
        String BackgoundColor = "", AppNamecolor = "", txtMessagecolor = "", txtADcolor = "", txtButtoncolor = "", ButtonBackgroundColor = "";

        /**
         * In this multi-variable declaration the = -1 applies only to ButtonBackgroundColor1, so
         * every other int here starts at 0.
         */
        int BackgoundColor1, AppNamecolor1, txtMessagecolor1, txtADcolor1, txtButtoncolor1, ButtonBackgroundColor1 = -1, ButtonBackgroundRes;

        /**
         * Each setter stores one value and returns this, so calls chain into
         * buildNativeAdsDesign(). For text and background colours a non-empty String overload
         * takes precedence over the int overload.
         */
        public NativeDesignCustom setBackgoundColor(String backgoundColor) {
            BackgoundColor = backgoundColor;
            return this;
        }

        public NativeDesignCustom setBackgoundColor(int backgoundColor) {
            BackgoundColor1 = backgoundColor;
            return this;
        }

        public NativeDesignCustom setAppNameTextColor(String appNamecolor) {
            AppNamecolor = appNamecolor;
            return this;
        }

        public NativeDesignCustom setAppNameTextColor(int appNamecolor) {
            AppNamecolor1 = appNamecolor;
            return this;
        }

        public NativeDesignCustom setMessageTextColor(String messagecolor) {
            txtMessagecolor = messagecolor;
            return this;
        }

        public NativeDesignCustom setMessageTextColor(int messagecolor) {
            txtMessagecolor1 = messagecolor;
            return this;
        }

        public NativeDesignCustom setADTextColor(String ADcolor) {
            txtADcolor = ADcolor;
            return this;
        }

        public NativeDesignCustom setADTextColor(int ADcolor) {
            txtADcolor1 = ADcolor;
            return this;
        }

        public NativeDesignCustom setButtonTextColor(String buttoncolor) {
            txtButtoncolor = buttoncolor;
            return this;
        }

        public NativeDesignCustom setButtonTextColor(int buttoncolor) {
            txtButtoncolor1 = buttoncolor;
            return this;
        }

        /**
         * A nonzero resource overrides both button colour setters in both build methods.
         */
        public NativeDesignCustom setButtonBackgroundRes(int buttonBackgroundRes) {
            ButtonBackgroundRes = buttonBackgroundRes;
            return this;
        }

        public NativeDesignCustom setButtonBackgroundColor(int buttonBackgroundColor) {
            ButtonBackgroundColor1 = buttonBackgroundColor;
            return this;
        }

        public NativeDesignCustom setButtonBackgroundColor(String buttonBackgroundColor) {
            ButtonBackgroundColor = buttonBackgroundColor;
            return this;
        }

        /**
         * The constructor copies each field, so setter calls made on the builder afterwards do not
         * change the returned instance, and the builder can be reused.
         */
        public NativeAdsDesign buildNativeAdsDesign() {
            return new NativeAdsDesign(this);
        }


    }

    /**
     * Copies all thirteen settings over the field initializers. ButtonBackgroundRes therefore
     * becomes 0 unless it was set, and the custom_button1 default does not carry over.
     */
    public NativeAdsDesign(NativeDesignCustom builder) {

        this.BackgoundColor = builder.BackgoundColor;
        this.AppNamecolor = builder.AppNamecolor;
        this.txtMessagecolor = builder.txtMessagecolor;
        this.txtADcolor = builder.txtADcolor;
        this.txtButtoncolor = builder.txtButtoncolor;
        this.ButtonBackgroundColor = builder.ButtonBackgroundColor;

        this.BackgoundColor1 = builder.BackgoundColor1;
        this.AppNamecolor1 = builder.AppNamecolor1;
        this.txtMessagecolor1 = builder.txtMessagecolor1;
        this.txtADcolor1 = builder.txtADcolor1;
        this.txtButtoncolor1 = builder.txtButtoncolor1;
        this.ButtonBackgroundColor1 = builder.ButtonBackgroundColor1;
        this.ButtonBackgroundRes = builder.ButtonBackgroundRes;
    }


    /**
     * Keeps the field initializers: parsed hex colours for every element and the custom_button1
     * drawable for the button. SmallNativeAdds builds its fallback banner this way.
     */
    public NativeAdsDesign() {

    }
}
