/*
 * Shows emoji characters taken from one of two code-point tables in EmojiUtil, chosen by the type
 * string given to the constructor. Type "1" selects EMOJI_MODIFIER_BASE, "2" selects
 * EMOJI_MODIFIER_BASE2, and any other value gives an empty adapter. For each position, getView
 * reads the code point and turns it into text through getEmojiStringByUnicode, reusing rows
 * through a holder stored in the view's tag.
 */
package com.mivovel.app.adapter.home.replease;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivovel.app.R;
import com.mivovel.app.utils.EmojiUtil;

public class EmojiAdapter extends BaseAdapter {

    /**
     * Must be non-null, since every method calls equals on it.
     */
    private String type;

    public EmojiAdapter(String type){
        this.type = type;
    }

    @Override
    public int getCount() {
        if(type.equals("1")){
            return EmojiUtil.EMOJI_MODIFIER_BASE.length;
        }else if(type.equals("2")){
            return EmojiUtil.EMOJI_MODIFIER_BASE2.length;
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        if(type.equals("1")){
            return EmojiUtil.EMOJI_MODIFIER_BASE[i];
        }else if(type.equals("2")){
            return EmojiUtil.EMOJI_MODIFIER_BASE2[i];
        }
        return 0;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        viewHolder holder;
        if(view==null){
            holder=new viewHolder();
            view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_emoji,null);
            holder.tx=view.findViewById(R.id.adapter_test_tx);
            view.setTag(holder);
        }else {
            holder=(viewHolder)view.getTag();
        }
        // Stays 0 only for an unknown type, and getCount reports no rows in that case.
        int uni=0;
        if(type.equals("1")){
            uni = EmojiUtil.EMOJI_MODIFIER_BASE[i];
        }else if(type.equals("2")){
            uni = EmojiUtil.EMOJI_MODIFIER_BASE2[i];
        }
        String em=getEmojiStringByUnicode(uni);
        holder.tx.setText(em);
        return view;
    }

    public class viewHolder{
        TextView tx;
    }

    //将unicode码点转换为表情字符串
    public String getEmojiStringByUnicode(int unicode){
        // Code points above 0xFFFF, such as 0x1F600, come back as a surrogate pair of two chars,
        // while lower ones come back as a single char.
        return new String(Character.toChars(unicode));
    }
}
