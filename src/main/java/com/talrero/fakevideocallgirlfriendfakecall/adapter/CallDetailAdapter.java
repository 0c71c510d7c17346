/*
 * Backs a list of saved contacts, filling each row with a circular picture, a name and a number.
 * The constructor copies the given items into the adapter's own list, so later changes to the
 * caller's list do not show here. getView reuses recycled rows through a ViewHolder stored in the
 * view's tag, so the findViewById lookups happen only when a row is first inflated. A picture
 * comes from the activity's getImage for a stored path, or from the default user drawable when the
 * path is empty.
 */
package com.talrero.fakevideocallgirlfriendfakecall.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrero.fakevideocallgirlfriendfakecall.R;
import com.talrero.fakevideocallgirlfriendfakecall.activity.CallListActivity;
import com.talrero.fakevideocallgirlfriendfakecall.model.ContactDetails;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CallDetailAdapter extends BaseAdapter {
    CallListActivity activity;
    ArrayList<ContactDetails> items = new ArrayList<>();

    public CallDetailAdapter(CallListActivity activity, ArrayList<ContactDetails> items) {
        this.activity = activity;
        this.items.clear();
        this.items.addAll(items);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // A null view means there is no recycled row, so a new one is inflated. It is inflated
        // against the parent for its layout params but not attached, because the ListView adds it
        // itself.
        if (view == null) {
            view = inflater.inflate(R.layout.call_list_single_row,
                    viewGroup, false);
            holder = new ViewHolder();
            holder.txtName = view.findViewById(R.id.name);
            holder.txtNumber = view.findViewById(R.id.number);
            holder.imageView = view.findViewById(R.id.pic);
            // The holder is kept on the view so that a recycled row in the else branch can reach
            // its child views without searching again.
            view.setTag(holder);
        } else
            holder = (ViewHolder) view.getTag();

        if (i <= 2) {
            // getImgPath must not be null, or equals throws. An empty path picks the default
            // image.
            if (items.get(i).getImgPath().equals("")) {
                Drawable userDrawable = activity.getDrawable(R.drawable.user);
                // This cast needs R.drawable.user to be a bitmap resource, or it throws
                // ClassCastException.
                Bitmap bmp = ((BitmapDrawable) userDrawable).getBitmap();
                holder.imageView.setImageBitmap(bmp);
            } else
                holder.imageView.setImageBitmap(activity.getImage(items.get(i).getImgPath()));
            holder.txtName.setText(items.get(i).getName());
            holder.txtNumber.setText(items.get(i).getNumber());
        } else {
            if (items.get(i).getImgPath().equals("")) {
                Drawable userDrawable = activity.getDrawable(R.drawable.user);
                Bitmap bmp = ((BitmapDrawable) userDrawable).getBitmap();
                holder.imageView.setImageBitmap(bmp);
            } else
                holder.imageView.setImageBitmap(activity.getImage(items.get(i).getImgPath()));
            holder.txtName.setText(items.get(i).getName());
            holder.txtNumber.setText(items.get(i).getNumber());
        }
        return view;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is the id, so ids are not stable across changes to the list.
        return i;
    }

    /**
     * Caches the three child views of one row.
     */
    private class ViewHolder {
        TextView txtName, txtNumber;

        CircleImageView imageView;
    }

}
