package app.milestone.ui2

import android.util.Log
import android.view.View
import app.helpers.MiscHelpers
import com.google.firebase.firestore.CollectionReference
import com.brivotra.android.milestone.model.ChatItem
import com.brivotra.android.milestone.model.MediaUrlData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import search.SearchResponse
import util.createTransformation
import util.findMediaUrl

/**
 * Handles the search result for one chat message. It stores up to four media entries on chatItem,
 * loads their images into the holder's views, reveals the media layout and saves the list to
 * Firestore. holder's views and chatItem are changed in place. chatType 0 saves under
 * counsel_chat_list and any other value saves under chat_list.
 */
class MediaUrlCallback(private val holder : ChatAdapter.ChatBotViewHolder, private val host : ChatAdapter, private val chatItem : ChatItem, private val chatType : Int): Callback<SearchResponse> {
    /**
     * Logs the throwable message under the tag searchFail, and both chatType branches log the same
     * thing. The loading view stays as it is and chatItem is not changed.
     */
    override fun onFailure(call: Call<SearchResponse>, throwable: Throwable) {

        when (chatType){
            0 -> Log.e("searchFail", throwable.message.toString())
            else -> Log.e("searchFail", throwable.message.toString())
        }

    }

    override fun onResponse(call: Call<SearchResponse>, response: Response<SearchResponse>) {


        when (chatType){
            0 -> {
                // This is a nullable cast. A null body gives null and falls through to the hide
                // branch, but a body of any other type throws ClassCastException.
                val searchResponse = response.body() as SearchResponse?
                val items = (searchResponse)?.items
                // A null response body, null items and an empty list all take the else branch. The
                // media area is hidden and nothing is written to Firestore.
                if (!items.isNullOrEmpty()){
                    // The item count sets how many slots are filled, in a fixed order. With 1 item
                    // the big video view is filled, 2 adds the small video view, 3 adds the small
                    // image view, and 4 or more adds the big image view. For example, 3 items
                    // store three entries and load indexes 0, 1 and 2.
                    when (items.size){
                        1 -> {
                            // Each item is appended in item order, after anything mediaUrl already
                            // holds. This happens before findMediaUrl is given this chatItem. A
                            // missing image or contextLink is stored as an empty string.
                            chatItem.mediaUrl.add(
                                MediaUrlData(
                                    items[0].link,
                                items[0].image?.contextLink?:""))

                            //load video media image
                            val chatBotMsgBigVideoView = holder.binding.chatBotMsgBigVideoView
                            // The cast to the non-null MediaUrlData throws if findMediaUrl returns
                            // null or another type. That ends the callback before the loading view
                            // is hidden and before the Firestore write.
                            val data = findMediaUrl(chatBotMsgBigVideoView, "chatBotMsgBigVideoView", chatItem, 0) as MediaUrlData
                            val imageUrl = data.imageUrl
                            // A loader is taken from the context of each target view. Every slot
                            // repeats this same pattern with its own view, tag string and index.
                            val loader = k3.a_2.a(chatBotMsgBigVideoView.context)
                            val context = chatBotMsgBigVideoView.context
                            val request = u3.i(context)
                            request.c = imageUrl
                            // createTransformation receives the request itself as well as the
                            // target view, so the request has to exist before m is set.
                            request.m = fi.j.w(listOf(createTransformation(request, chatBotMsgBigVideoView)))
                            loader.b(request.a())

                        }
                        2 -> {
                            chatItem.mediaUrl.add(
                                MediaUrlData(
                                items[0].link,
                                items[0].image?.contextLink?:""))

                            chatItem.mediaUrl.add(
                                MediaUrlData(
                                items[1].link,
                                items[1].image?.contextLink?:""))

                            //load video media image
                            val chatBotMsgBigVideoView = holder.binding.chatBotMsgBigVideoView
                            val data = findMediaUrl(chatBotMsgBigVideoView, "chatBotMsgBigVideoView", chatItem, 0) as MediaUrlData
                            val imageUrl = data.imageUrl
                            val loader = k3.a_2.a(chatBotMsgBigVideoView.context)
                            val context = chatBotMsgBigVideoView.context
                            val request = u3.i(context)
                            request.c = imageUrl
                            request.m = fi.j.w(listOf(createTransformation(request, chatBotMsgBigVideoView)))
                            loader.b(request.a())

                            //load video media image
                            val chatBotMsgSmallVideoView = holder.binding.chatBotMsgSmallVideoView
                            // Index 1 is the second appended entry and goes to the small video
                            // view.
                            val data2 = findMediaUrl(chatBotMsgSmallVideoView, "chatBotMsgSmallVideoView", chatItem, 1) as MediaUrlData
                            val imageUrl2 = data2.imageUrl
                            val loader2 = k3.a_2.a(chatBotMsgSmallVideoView.context)
                            val context2 = chatBotMsgSmallVideoView.context
                            val request2 = u3.i(context2)
                            request2.c = imageUrl2
                            request2.m = fi.j.w(listOf(createTransformation(request2, chatBotMsgSmallVideoView)))
                            loader2.b(request2.a())
                        }
                        3 -> {

                            chatItem.mediaUrl.add(
                                MediaUrlData(
                                items[0].link,
                                items[0].image?.contextLink?:""))

                            chatItem.mediaUrl.add(
                                MediaUrlData(
                                items[1].link,
                                items[1].image?.contextLink?:""))

                            chatItem.mediaUrl.add(
                                MediaUrlData(
                                items[2].link,
                                items[2].image?.contextLink?:""))


                            //load video media image
                            val chatBotMsgBigVideoView = holder.binding.chatBotMsgBigVideoView
                            val data = findMediaUrl(chatBotMsgBigVideoView, "chatBotMsgBigVideoView", chatItem, 0) as MediaUrlData
                            val imageUrl = data.imageUrl
                            val loader = k3.a_2.a(chatBotMsgBigVideoView.context)
                            val context = chatBotMsgBigVideoView.context
                            val request = u3.i(context)
                            request.c = imageUrl
                            request.m = fi.j.w(listOf(createTransformation(request, chatBotMsgBigVideoView)))
                            loader.b(request.a())

                            //load video media image
                            val chatBotMsgSmallVideoView = holder.binding.chatBotMsgSmallVideoView
                            val data2 = findMediaUrl(chatBotMsgSmallVideoView, "chatBotMsgSmallVideoView", chatItem, 1) as MediaUrlData
                            val imageUrl2 = data2.imageUrl
                            val loader2 = k3.a_2.a(chatBotMsgSmallVideoView.context)
                            val context2 = chatBotMsgSmallVideoView.context
                            val request2 = u3.i(context2)
                            request2.c = imageUrl2
                            request2.m = fi.j.w(listOf(createTransformation(request2, chatBotMsgSmallVideoView)))
                            loader2.b(request2.a())

                            //load image media
                            val chatBotMsgSmallImageView = holder.binding.chatBotMsgSmallImageView
                            // Index 2 is the third appended entry and goes to the small image
                            // view.
                            val data3 = findMediaUrl(chatBotMsgSmallImageView, "chatBotMsgSmallImageView", chatItem, 2) as MediaUrlData
                            val imageUrl3 = data3.imageUrl
                            val loader3 = k3.a_2.a(chatBotMsgSmallImageView.context)
                            val context3 = chatBotMsgSmallImageView.context
                            val request3 = u3.i(context3)
                            request3.c = imageUrl3
                            request3.m = fi.j.w(listOf(createTransformation(request3, chatBotMsgSmallImageView)))
                            loader3.b(request3.a())

                        }
                        else -> {

                            // Always true at this point. Size 0 is excluded by the isNullOrEmpty
                            // check and sizes 1 to 3 have their own branches, so every list of
                            // four or more reaches this block. Items after index 3 are never
                            // stored or shown.
                            if (items.size >= 4){

                                // The four appends must all finish before the first findMediaUrl
                                // call below, which reads this chatItem with indexes 0 to 3.
                                chatItem.mediaUrl.add(
                                    MediaUrlData(
                                    items[0].link,
                                    items[0].image?.contextLink?:""))

                                chatItem.mediaUrl.add(
                                    MediaUrlData(
                                    items[1].link,
                                    items[1].image?.contextLink?:""))

                                chatItem.mediaUrl.add(
                                    MediaUrlData(
                                    items[2].link,
                                    items[2].image?.contextLink?:""))

                                chatItem.mediaUrl.add(
                                    MediaUrlData(
                                    items[3].link,
                                    items[3].image?.contextLink?:""))


                                //load video media image
                                val chatBotMsgBigVideoView = holder.binding.chatBotMsgBigVideoView
                                // Index 0 is the first appended entry and goes to the big video
                                // view in every branch.
                                val data = findMediaUrl(chatBotMsgBigVideoView, "chatBotMsgBigVideoView", chatItem, 0) as MediaUrlData
                                val imageUrl = data.imageUrl
                                val loader = k3.a_2.a(chatBotMsgBigVideoView.context)
                                val context = chatBotMsgBigVideoView.context
                                val request = u3.i(context)
                                request.c = imageUrl
                                request.m = fi.j.w(listOf(createTransformation(request, chatBotMsgBigVideoView)))
                                loader.b(request.a())

                                //load video media image
                                val chatBotMsgSmallVideoView = holder.binding.chatBotMsgSmallVideoView
                                val data2 = findMediaUrl(chatBotMsgSmallVideoView, "chatBotMsgSmallVideoView", chatItem, 1) as MediaUrlData
                                val imageUrl2 = data2.imageUrl
                                val loader2 = k3.a_2.a(chatBotMsgSmallVideoView.context)
                                val context2 = chatBotMsgSmallVideoView.context
                                val request2 = u3.i(context2)
                                request2.c = imageUrl2
                                request2.m = fi.j.w(listOf(createTransformation(request2, chatBotMsgSmallVideoView)))
                                loader2.b(request2.a())

                                //load image media
                                val chatBotMsgSmallImageView = holder.binding.chatBotMsgSmallImageView
                                val data3 = findMediaUrl(chatBotMsgSmallImageView, "chatBotMsgSmallImageView", chatItem, 2) as MediaUrlData
                                val imageUrl3 = data3.imageUrl
                                val loader3 = k3.a_2.a(chatBotMsgSmallImageView.context)
                                val context3 = chatBotMsgSmallImageView.context
                                val request3 = u3.i(context3)
                                request3.c = imageUrl3
                                request3.m = fi.j.w(listOf(createTransformation(request3, chatBotMsgSmallImageView)))
                                loader3.b(request3.a())

                                //load image media
                                val chatBotMsgBigImageView = holder.binding.chatBotMsgBigImageView
                                // Index 3 is the fourth appended entry and goes to the big image
                                // view. It is the last slot, so later items have nowhere to go.
                                val data4 = findMediaUrl(chatBotMsgBigImageView, "chatBotMsgBigImageView", chatItem, 3) as MediaUrlData
                                val imageUrl4 = data4.imageUrl
                                val loader4 = k3.a_2.a(chatBotMsgBigImageView.context)
                                val context4 = chatBotMsgBigImageView.context
                                val request4 = u3.i(context4)
                                request4.c = imageUrl4
                                request4.m = fi.j.w(listOf(createTransformation(request4, chatBotMsgBigImageView)))
                                loader4.b(request4.a())


                            }

                        }
                    }

                    // This runs only after every slot for the item count has been requested. The
                    // media layout therefore becomes visible once all image requests are issued,
                    // not when they finish.
                    holder.binding.mediaLoadingView.c()
                    holder.binding.mediaLoadingView.visibility = View.GONE
                    holder.binding.mediaLayout.visibility = View.VISIBLE

                    // This is the only real difference between the chatType branches. Type 0
                    // writes under counsel_chat_list and every other value writes under chat_list.
                    // currentUser is null when nobody is signed in, and the resulting null uid is
                    // passed to subCollection unchanged.
                    val chatCol: CollectionReference =
                        MiscHelpers.subCollection(host.auth.currentUser?.uid,
                            host.firestore.collection("User"),
                            "counsel_chat_list"
                        )

                    // This replaces the whole mediaUrl field with the in-memory list, including
                    // any entries chatItem.mediaUrl held before this callback. No listener is
                    // attached, so a failed write goes unnoticed here and the views still show the
                    // media. For example, update fails on a document id that does not exist.
                    chatCol.document(chatItem.id)
                        .update("mediaUrl", chatItem.mediaUrl)


                }else{
                    // With no items, the media layout is hidden as well as the loading view, so
                    // the message shows no media area at all.
                    holder.binding.mediaLoadingView.c()
                    holder.binding.mediaLoadingView.visibility = View.GONE
                    holder.binding.mediaLayout.visibility = View.GONE
                }

            }
            else -> {
                // This is the same handling as the chatType 0 branch, entry for entry and view for
                // view. Only the subcollection used for the Firestore write differs.
                val searchResponse = response.body() as SearchResponse?
                val items = (searchResponse)?.items
                // As above, a null body, null items or an empty list hides the media area and
                // skips the Firestore write.
                if (!items.isNullOrEmpty()){
                    when (items.size){
                        1 -> {

                            chatItem.mediaUrl.add(
                                MediaUrlData(
                                items[0].link,
                                items[0].image?.contextLink?:""))


                            //load video media image
                            val chatBotMsgBigVideoView = holder.binding.chatBotMsgBigVideoView
                            val data = findMediaUrl(chatBotMsgBigVideoView, "chatBotMsgBigVideoView", chatItem, 0) as MediaUrlData
                            val imageUrl = data.imageUrl
                            val loader = k3.a_2.a(chatBotMsgBigVideoView.context)
                            val context = chatBotMsgBigVideoView.context
                            val request = u3.i(context)
                            request.c = imageUrl
                            request.m = fi.j.w(listOf(createTransformation(request, chatBotMsgBigVideoView)))
                            loader.b(request.a())
                        }
                        2 -> {
                            chatItem.mediaUrl.add(
                                MediaUrlData(
                                items[0].link,
                                items[0].image?.contextLink?:""))

                            chatItem.mediaUrl.add(
                                MediaUrlData(
                                items[1].link,
                                items[1].image?.contextLink?:""))


                            //load video media image
                            val chatBotMsgBigVideoView = holder.binding.chatBotMsgBigVideoView
                            val data = findMediaUrl(chatBotMsgBigVideoView, "chatBotMsgBigVideoView", chatItem, 0) as MediaUrlData
                            val imageUrl = data.imageUrl
                            val loader = k3.a_2.a(chatBotMsgBigVideoView.context)
                            val context = chatBotMsgBigVideoView.context
                            val request = u3.i(context)
                            request.c = imageUrl
                            request.m = fi.j.w(listOf(createTransformation(request, chatBotMsgBigVideoView)))
                            loader.b(request.a())

                            //load video media image
                            val chatBotMsgSmallVideoView = holder.binding.chatBotMsgSmallVideoView
                            val data2 = findMediaUrl(chatBotMsgSmallVideoView, "chatBotMsgSmallVideoView", chatItem, 1) as MediaUrlData
                            val imageUrl2 = data2.imageUrl
                            val loader2 = k3.a_2.a(chatBotMsgSmallVideoView.context)
                            val context2 = chatBotMsgSmallVideoView.context
                            val request2 = u3.i(context2)
                            request2.c = imageUrl2
                            request2.m = fi.j.w(listOf(createTransformation(request2, chatBotMsgSmallVideoView)))
                            loader2.b(request2.a())

                        }
                        3 -> {
                            chatItem.mediaUrl.add(
                                MediaUrlData(
                                items[0].link,
                                items[0].image?.contextLink?:""))

                            chatItem.mediaUrl.add(
                                MediaUrlData(
                                items[1].link,
                                items[1].image?.contextLink?:""))

                            chatItem.mediaUrl.add(
                                MediaUrlData(
                                items[2].link,
                                items[2].image?.contextLink?:""))


                            //load video media image
                            val chatBotMsgBigVideoView = holder.binding.chatBotMsgBigVideoView
                            val data = findMediaUrl(chatBotMsgBigVideoView, "chatBotMsgBigVideoView", chatItem, 0) as MediaUrlData
                            val imageUrl = data.imageUrl
                            val loader = k3.a_2.a(chatBotMsgBigVideoView.context)
                            val context = chatBotMsgBigVideoView.context
                            val request = u3.i(context)
                            request.c = imageUrl
                            request.m = fi.j.w(listOf(createTransformation(request, chatBotMsgBigVideoView)))
                            loader.b(request.a())

                            //load video media image
                            val chatBotMsgSmallVideoView = holder.binding.chatBotMsgSmallVideoView
                            val data2 = findMediaUrl(chatBotMsgSmallVideoView, "chatBotMsgSmallVideoView", chatItem, 1) as MediaUrlData
                            val imageUrl2 = data2.imageUrl
                            val loader2 = k3.a_2.a(chatBotMsgSmallVideoView.context)
                            val context2 = chatBotMsgSmallVideoView.context
                            val request2 = u3.i(context2)
                            request2.c = imageUrl2
                            request2.m = fi.j.w(listOf(createTransformation(request2, chatBotMsgSmallVideoView)))
                            loader2.b(request2.a())

                            //load image media
                            val chatBotMsgSmallImageView = holder.binding.chatBotMsgSmallImageView
                            val data3 = findMediaUrl(chatBotMsgSmallImageView, "chatBotMsgSmallImageView", chatItem, 2) as MediaUrlData
                            val imageUrl3 = data3.imageUrl
                            val loader3 = k3.a_2.a(chatBotMsgSmallImageView.context)
                            val context3 = chatBotMsgSmallImageView.context
                            val request3 = u3.i(context3)
                            request3.c = imageUrl3
                            request3.m = fi.j.w(listOf(createTransformation(request3, chatBotMsgSmallImageView)))
                            loader3.b(request3.a())

                        }
                        else -> {

                            // Always true here, for the same reason as in the chatType 0 branch.
                            // Only the first four items are used and the rest are dropped.
                            if (items.size >= 4){

                                chatItem.mediaUrl.add(
                                    MediaUrlData(
                                    items[0].link,
                                    items[0].image?.contextLink?:""))

                                chatItem.mediaUrl.add(
                                    MediaUrlData(
                                    items[1].link,
                                    items[1].image?.contextLink?:""))

                                chatItem.mediaUrl.add(
                                    MediaUrlData(
                                    items[2].link,
                                    items[2].image?.contextLink?:""))

                                chatItem.mediaUrl.add(
                                    MediaUrlData(
                                    items[3].link,
                                    items[3].image?.contextLink?:""))


                                //load video media image
                                val chatBotMsgBigVideoView = holder.binding.chatBotMsgBigVideoView
                                val data = findMediaUrl(chatBotMsgBigVideoView, "chatBotMsgBigVideoView", chatItem, 0) as MediaUrlData
                                val imageUrl = data.imageUrl
                                val loader = k3.a_2.a(chatBotMsgBigVideoView.context)
                                val context = chatBotMsgBigVideoView.context
                                val request = u3.i(context)
                                request.c = imageUrl
                                request.m = fi.j.w(listOf(createTransformation(request, chatBotMsgBigVideoView)))
                                loader.b(request.a())

                                //load video media image
                                val chatBotMsgSmallVideoView = holder.binding.chatBotMsgSmallVideoView
                                val data2 = findMediaUrl(chatBotMsgSmallVideoView, "chatBotMsgSmallVideoView", chatItem, 1) as MediaUrlData
                                val imageUrl2 = data2.imageUrl
                                val loader2 = k3.a_2.a(chatBotMsgSmallVideoView.context)
                                val context2 = chatBotMsgSmallVideoView.context
                                val request2 = u3.i(context2)
                                request2.c = imageUrl2
                                request2.m = fi.j.w(listOf(createTransformation(request2, chatBotMsgSmallVideoView)))
                                loader2.b(request2.a())

                                //load image media
                                val chatBotMsgSmallImageView = holder.binding.chatBotMsgSmallImageView
                                val data3 = findMediaUrl(chatBotMsgSmallImageView, "chatBotMsgSmallImageView", chatItem, 2) as MediaUrlData
                                val imageUrl3 = data3.imageUrl
                                val loader3 = k3.a_2.a(chatBotMsgSmallImageView.context)
                                val context3 = chatBotMsgSmallImageView.context
                                val request3 = u3.i(context3)
                                request3.c = imageUrl3
                                request3.m = fi.j.w(listOf(createTransformation(request3, chatBotMsgSmallImageView)))
                                loader3.b(request3.a())

                                //load image media
                                val chatBotMsgBigImageView = holder.binding.chatBotMsgBigImageView
                                val data4 = findMediaUrl(chatBotMsgBigImageView, "chatBotMsgBigImageView", chatItem, 3) as MediaUrlData
                                val imageUrl4 = data4.imageUrl
                                val loader4 = k3.a_2.a(chatBotMsgBigImageView.context)
                                val context4 = chatBotMsgBigImageView.context
                                val request4 = u3.i(context4)
                                request4.c = imageUrl4
                                request4.m = fi.j.w(listOf(createTransformation(request4, chatBotMsgBigImageView)))
                                loader4.b(request4.a())

                            }

                        }
                    }

                    holder.binding.mediaLoadingView.c()
                    holder.binding.mediaLoadingView.visibility = View.GONE
                    holder.binding.mediaLayout.visibility = View.VISIBLE

                    // This is the same write as in the chatType 0 branch, but under chat_list. A
                    // null uid from a signed-out user is passed through unchanged.
                    val chatCol: CollectionReference =
                        MiscHelpers.subCollection(host.auth.currentUser?.uid,
                            host.firestore.collection("User"),
                            "chat_list"
                        )

                    // Replaces the stored field with the full in-memory list. The result of the
                    // write is not observed.
                    chatCol.document(chatItem.id)
                        .update("mediaUrl", chatItem.mediaUrl)


                }else{
                    // With no items, both the loading view and the media layout are hidden.
                    holder.binding.mediaLoadingView.c()
                    holder.binding.mediaLoadingView.visibility = View.GONE
                    holder.binding.mediaLayout.visibility = View.GONE
                }
            }
        }




    }
}
