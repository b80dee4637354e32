/*
 * Feeds a ListView with brand rows, each holding a catalog letter, an image and a name, from a
 * list of SortModel. It implements SectionIndexer by using the char code of each item's first sort
 * letter as its section number. getView calls getSectionForPosition and then
 * getPositionForSection, so the letter header shows only on the first row of each section; the
 * list is therefore expected to be ordered by sort letter. updateList replaces the backing list
 * and redraws.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.bean.SortModel;
import com.ralsarex.huijia.wash.common.ImageHelper;

import java.util.List;

/**
 * 品牌列表适配器
 */
class BrandListAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Held by reference as passed in. It must be non-null, and every item needs a non-empty sort
     * letter string, because getCount and both section methods read it directly.
     */
    private List<SortModel> sortModels = null;
    private Context context;


    public BrandListAdapter(Context context, List<SortModel> datas) {
        this.sortModels = datas;
        this.context = context;
    }

    /**
     * 当ListView数据发生变化时，调用此方法来更新ListView
     *
     * @param datas SortModel数据
     */
    public void updateList(List<SortModel> datas) {
        this.sortModels = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.sortModels.size();
    }

    @Override
    public Object getItem(int position) {
        return sortModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        final SortModel mContent = sortModels.get(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.brand_list_item, null);
            viewHolder.letterView = convertView.findViewById(R.id.catalog);
            viewHolder.imageView = convertView.findViewById(R.id.brand_item_image);
            viewHolder.nameView = convertView.findViewById(R.id.brand_item_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Example: sort letters A, A, B give sections 65, 65 and 66. getPositionForSection returns
        // 0 for rows 0 and 1 and returns 2 for row 2, so rows 0 and 2 show a header and row 1
        // hides it.
        int section = getSectionForPosition(position);

        if (position == getPositionForSection(section)) {
            viewHolder.letterView.setVisibility(View.VISIBLE);
            viewHolder.letterView.setText(mContent.getSortLetters());
        } else {
            viewHolder.letterView.setVisibility(View.GONE);
        }



        viewHolder.nameView.setText(mContent.getName());
        // Clears any image a recycled row still holds, so an item with an empty path shows no
        // picture instead of the previous brand's.
        viewHolder.imageView.setImageBitmap(null);
        if (!TextUtils.isEmpty(mContent.getImagePath())) {
            ImageHelper.getInstance().displayImage(mContent.getImagePath(), viewHolder.imageView);
        }
        return convertView;

    }


    final static class ViewHolder {
        TextView letterView;
        ImageView imageView;
        TextView nameView;
    }


    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {

        // Linear scan that compares each item's upper-cased first letter with the section number,
        // returning -1 when no item matches.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = sortModels.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return sortModels.get(position).getSortLetters().charAt(0);
    }
}
