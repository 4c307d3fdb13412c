/*
 * Renders a fixed list of LoginOption rows, each with an icon, a title and a background tinted in
 * the option's color, and reports taps. Each view holder is its own click handler: it remembers
 * the option it last bound and hands that option to the listener. With a null listener, taps do
 * nothing.
 */
package com.welriren.freebeautifulwallpapershd.views.login

import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.welriren.freebeautifulwallpapershd.R

class LoginOptionsAdapter(private val  items: List<LoginOption>, private var listener: OnOptionClickListener?) : RecyclerView.Adapter<LoginOptionsAdapter.OptionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.bottom_sheet_dialog_login_other_options,
                parent, false)
        return OptionViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: OptionViewHolder, position: Int) {
        val item = items[position]
        viewHolder.bind(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Declared inner so that onClick can reach the adapter's listener.
     */
    inner class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private val iconView: ImageView
        private val titleView: TextView
        private val backgroundView: RelativeLayout

        init {
            itemView.setOnClickListener(this)
            iconView = itemView.findViewById<View>(R.id.image_view) as ImageView
            titleView = itemView.findViewById<View>(R.id.text_view) as TextView
            backgroundView = itemView.findViewById<View>(R.id.image_view_background) as RelativeLayout
        }

        fun bind(item: LoginOption) {
            // Replaced on every bind because recycled holders show different items, so a tap
            // always reports the row's current option.
            this.option = item
            iconView.setImageResource(item.iconRes)
            titleView.text = item.title

            // The layout's background must be a GradientDrawable, or this cast throws. Setting its
            // color tints the background shape, mutated first so other rows keep their colors.
            val drawable = backgroundView.background.mutate() as GradientDrawable
            drawable.setColor(item.color)
            // View.setBackground exists only from API 16 (Jelly Bean), so older devices use
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                backgroundView.background = drawable
            } else {
                backgroundView.setBackgroundDrawable(drawable)
            }
        }

        private var option: LoginOption? = null

        /**
         * Passes the option from the latest bind, so the listener gets the item shown in this row.
         */
        override fun onClick(v: View) {
            listener?.onOptionSelected(option!!)
        }
    }

    interface OnOptionClickListener {

        fun onOptionSelected(item: LoginOption)
    }
}
