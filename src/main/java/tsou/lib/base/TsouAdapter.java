/*
 * List adapter base over TsouBean items: the count and items come straight from the held list, and
 * an item's id is its position. Subclasses draw the rows; setType stores a type and a title for
 * them and returns this for chaining.
 */
package tsou.lib.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class TsouAdapter<T extends TsouBean> extends BaseAdapter {

	protected Context mContext;
	protected List<T> mData;
	protected String mType;
	protected String mTitle;

	public TsouAdapter(Context context, List<T> list) {
		mContext = context;
		mData = list;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public T getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public TsouAdapter<T> setType(String type, String title) {
		mType = type;
		mTitle = title;
		return this;
	}
}
