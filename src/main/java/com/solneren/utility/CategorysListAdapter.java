/*
 * Fills a list with one row per CategoryModel, showing its title, its description and an icon
 * fetched from the model's icon URL. On every call, getView inflates a new category_listitem row,
 * sets the two texts at once and starts a LoadImage task. That task downloads and decodes the icon
 * in the background, then sets it on that row's ImageView when it finishes.
 */
package com.solneren.utility;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solneren.R;
import com.solneren.model.CategoryModel;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class CategorysListAdapter extends ArrayAdapter<CategoryModel> {
	
	private final Activity context;
	private final ArrayList<CategoryModel> categories;
    /**
     * Holds only the icon of the row bound last; each LoadImage keeps its own target, so later
     * rows do not redirect earlier downloads.
     */
    ImageView icon;
	public CategorysListAdapter(Activity context,
			ArrayList<CategoryModel> cats) {
		// The layout given to super is not the one inflated below, because getView builds each row
		// itself.
		super(context, R.layout.event_listitem, cats);
		this.context = context;
		this.categories = cats;
	}
	

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		// The recycled view passed in is not reused, so each call creates a new row and starts a
		// new download.
		View rowView = inflater.inflate(R.layout.category_listitem, null, true);
		// for showing title of category in list view
		TextView title = (TextView) rowView.findViewById(R.id.category_title);
		String name = categories.get(position).getTitle();
		title.setText(name);

		// for showing description of category in list view
		TextView desc = (TextView) rowView.findViewById(R.id.category_description);
		desc.setText(categories.get(position).getDescription());
		icon = (ImageView)rowView.findViewById(R.id.category_icon);
		new LoadImage(icon).execute(categories.get(position).getIcon());
		return rowView;

	}
	
	private class LoadImage extends AsyncTask<String, String, Bitmap> {
        // Icon of the row this task was started for
        private final ImageView target;

        LoadImage(ImageView target) {
            this.target = target;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

		@Override
        protected Bitmap doInBackground(String... args) {
            // This row's own result: a failed download gives null, not another row's icon
            Bitmap bitmap = null;
            try (InputStream in = (InputStream) new URL(args[0]).getContent()) {
                bitmap = BitmapFactory.decodeStream(in);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap image) {

            // A failed download or undecodable data leaves the row's ImageView unchanged.
            if(image != null){
            	target.setImageBitmap(image);

            }
        }
    }
}
