/*
 * Caches the views of a native ad card for a RecyclerView row, looking each one up once when the
 * holder is built. applyColors paints them with a fixed palette, and callers bind ad content
 * through the public view fields.
 */
package com.welriren.freebeautifulwallpapershd.views.nativead

import android.graphics.Color
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.welriren.freebeautifulwallpapershd.R

class NativeAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each lookup is cast to a non-null type, so construction throws if the layout lacks an id
         * or holds a different view type under it.
         */
        private val cardContainer: CardView = itemView.findViewById(R.id.native_ad_container_card) as CardView
        val adUnit: LinearLayout = itemView.findViewById(R.id.ad_unit) as LinearLayout

        val titleView: TextView = itemView.findViewById(R.id.native_ad_title) as TextView
        val subtitleView: TextView = itemView.findViewById(R.id.native_ad_subtitle) as TextView
        val recommendedView: RelativeLayout = itemView.findViewById(R.id.native_ad_recommended) as RelativeLayout


        /**
         * Only applyColors uses this field and cardContainer, so both stay private.
         */
        private val recommendedMessage: TextView = itemView.findViewById(R.id.native_ad_recommended_message) as TextView
        val iconView: ImageView = itemView.findViewById(R.id.native_ad_icon) as ImageView
        val previewView: ImageView = itemView.findViewById(R.id.native_ad_preview) as ImageView
        val bodyView: TextView = itemView.findViewById(R.id.native_ad_body) as TextView
        val callToActionView: TextView = itemView.findViewById(R.id.native_ad_call_to_action) as TextView
        val callToActionMessage: TextView = itemView.findViewById(R.id.native_ad_call_to_action_message) as TextView

        /**
         * Overwrites any colours set earlier on these views. Color.parseColor parses the literals
         * on every call and throws IllegalArgumentException for a string it cannot read.
         */
        fun applyColors() {
            cardContainer.setCardBackgroundColor(Color.parseColor("#00000000"))
            adUnit.setBackgroundColor(Color.parseColor("#263238"))

            titleView.setTextColor(Color.parseColor("#DEDEDE"))
            bodyView.setTextColor(Color.parseColor("#DEDEDE"))
            subtitleView.setTextColor(Color.parseColor("#DEDEDE"))
            callToActionView.setTextColor(Color.parseColor("#DEDEDE"))

            recommendedMessage.setTextColor(Color.parseColor("#8D8D8D"))
            callToActionMessage.setTextColor(Color.parseColor("#8D8D8D"))
        }
    }
