/*
 * Clickable text span whose integer type selects both the page opened through a view intent and
 * the link colour. Types 1 and 2 use the app's link colour resource, type 0 keeps the default text
 * colour, and every other value, negative ones included, uses a fixed purple.
 */
package app.ui.widgets

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.brivotra.android.milestone.R

class ExternalLinkSpan(private val textView: TextView, private val type: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        // External Link로 Launch Intent 설정
        when(type) {
            0 -> {
                // Started from the text view's context; if no app can handle the view intent,
                // startActivity throws.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://icd.who.int/browse11/l-m/en#/http://id.who.int/icd/entity/129180281"))
                textView.context.startActivity(intent)
            }
            1 -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.company.example/policy"))
                textView.context.startActivity(intent)
            }
            2 -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.company.example/termsofuse"))
                textView.context.startActivity(intent)
            }
            else -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/products/1"))
                textView.context.startActivity(intent)
            }
        }


    }

    override fun updateDrawState(ds: TextPaint) {
        // 링크 색상 설정
        when(type) {
            // Because the superclass is never called, no type gets an underline, and type 0 keeps
            // the text's normal colour.
            0 -> {
            }
            1, 2 -> {
                ds.color = textView.resources.getColor(R.color.link, null)
            }
            else -> {
                ds.color = Color.parseColor("#5D47B4")
            }
        }


    }
}
