/*
 * Receives the result of a Retrofit search call and turns up to four of its items into media
 * previews for one chat bot message. On success, the non-null items are appended to the chat
 * item's mediaUrl list. Each stored entry's imageUrl is then loaded into one slot of the view
 * holder's binding, the loading shimmer is stopped and the media layout is shown. The updated list
 * is then written to the chat item's Firestore document. The chatType value only chooses which
 * per-user subcollection receives that write. On failure or an empty result, the shimmer and media
 * layout are hidden and nothing is stored.
 */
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
import app.image.ImageLoaders
import app.image.ImageRequestBuilder
import app.util.targetWithTransformation

/**
 * The holder supplies the views that are filled or hidden. The host supplies the auth and
 * Firestore instances used for the write. The chatItem is both changed, since its mediaUrl list
 * grows, and read for the document id. A chatType of 0 sends the write to counsel_chat_list, and
 * any other value sends it to chat_list.
 */
class MediaUrlCallback(private val holder : ChatBotViewHolder, private val host : ChatAdapter, private val chatItem : ChatItem, private val chatType : Int): Callback<SearchResponse> {
    /**
     * Logs the throwable message under the tag searchFail, and both chatType branches log the same
     * thing. The loading view and the media layout are hidden and chatItem is not changed.
     */
    override fun onFailure(call: Call<SearchResponse>, throwable: Throwable) {

        when (chatType){
            0 -> Log.e("searchFail", throwable.message.toString())
            else -> Log.e("searchFail", throwable.message.toString())
        }
        holder.binding.shimmerLayout.stopShimmer()
        holder.binding.shimmerLayout.visibility = View.GONE
        // The media layout is hidden here just as in the empty-result path of onResponse, so a
        // failed call and an empty result leave the views in the same state.
        holder.binding.mediaLayout.visibility = View.GONE

    }

    /**
     * Retrofit calls this for any HTTP response, error codes included, so reaching here only means
     * a response arrived. An error response has a null body and is handled like an empty result.
     * Both chatType arms run the same steps in the same order: filter items, append entries, load
     * the slots, reveal the layout, then persist.
     */
    override fun onResponse(call: Call<SearchResponse>, response: Response<SearchResponse>) {


        // The two arms differ only in the subcollection name used for the Firestore write. A
        // change to the media handling has to be made in both arms.
        when (chatType){
            0 -> {
                // body() is null for a non-2xx response, and the ?. calls below then leave items
                // null.
                val searchResponse = response.body() as SearchResponse?
                val items = (searchResponse)?.items?.filterNotNull()
                // A null list, an empty list and an all-null list all go to the else branch at the
                // end of this arm. For example, items [null, null] filter down to an empty list,
                // so no entry is added and the media layout is hidden.
                if (!items.isNullOrEmpty()){
                    // The count picks how many slots are filled. One item fills the big video
                    // view, two add the small video view, three add the small image view, and four
                    // or more also fill the big image view. For example, six returned items with
                    // one null filter down to five, land in else, and only the first four are
                    // stored and shown.
                    when (items.size){
                        1 -> {
                            // Each item is appended in item order, after anything mediaUrl already
                            // holds. This happens before the slots below read this chatItem. A
                            // missing image or contextLink is stored as an empty string.
                            chatItem.mediaUrl.add(
                                MediaUrlData(
                                    items[0].link,
                                items[0].image?.contextLink?:""))

                            //load video media image
                            val chatBotMsgBigVideoView = holder.binding.bigVideoView
                            // Reading an index the list lacks throws. That ends the callback
                            // before the loading view is hidden and before the Firestore write.
                            val data = chatItem.mediaUrl[0]
                            // The slot shows the imageUrl of the stored MediaUrlData entry, not a
                            // field of the search item, so the view and the list saved to
                            // Firestore come from the same entries.
                            val imageUrl = data.imageUrl
                            // A loader is taken from the context of each target view. Every slot
                            // repeats this same pattern with its own view and index.
                            val loader = ImageLoaders.loaderFor(chatBotMsgBigVideoView.context)
                            // This is the same context the loader was taken from, and the request
                            // builder is built on it too.
                            val context = chatBotMsgBigVideoView.context
                            val request = ImageRequestBuilder(context)
                            // The stored URL is passed on as is, and no check for an empty value
                            // is made before the request is built.
                            request.data(imageUrl)
                            // targetWithTransformation receives the request itself as well as
                            // the target view, so the request has to exist before it is called.
                            request.transformations(targetWithTransformation(request, chatBotMsgBigVideoView))
                            // The built request is handed to the loader and nothing is kept from
                            // the call, so no later step in this method depends on the image
                            // having loaded.
                            loader.enqueue(request.build())

                        }
                        // With two items, both are appended before either slot reads mediaUrl,
                        // because the second slot reads index 1.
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
                            val chatBotMsgBigVideoView = holder.binding.bigVideoView
                            // Index 0 feeds the big video view in every size branch, so the big
                            // video view is the one slot filled for every non-empty result.
                            val data = chatItem.mediaUrl[0]
                            val imageUrl = data.imageUrl
                            val loader = ImageLoaders.loaderFor(chatBotMsgBigVideoView.context)
                            val context = chatBotMsgBigVideoView.context
                            val request = ImageRequestBuilder(context)
                            request.data(imageUrl)
                            request.transformations(targetWithTransformation(request, chatBotMsgBigVideoView))
                            loader.enqueue(request.build())

                            //load video media image
                            val chatBotMsgSmallVideoView = holder.binding.smallVideoView
                            // Index 1 goes to the small video view. This pairing of index and view
                            // is the same in every branch that reaches it.
                            val data2 = chatItem.mediaUrl[1]
                            val imageUrl2 = data2.imageUrl
                            val loader2 = ImageLoaders.loaderFor(chatBotMsgSmallVideoView.context)
                            val context2 = chatBotMsgSmallVideoView.context
                            val request2 = ImageRequestBuilder(context2)
                            request2.data(imageUrl2)
                            request2.transformations(targetWithTransformation(request2, chatBotMsgSmallVideoView))
                            loader2.enqueue(request2.build())
                        }
                        // With three items, all three appends come before the three slot loads,
                        // which read indexes 0, 1 and 2.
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
                            val chatBotMsgBigVideoView = holder.binding.bigVideoView
                            val data = chatItem.mediaUrl[0]
                            val imageUrl = data.imageUrl
                            val loader = ImageLoaders.loaderFor(chatBotMsgBigVideoView.context)
                            val context = chatBotMsgBigVideoView.context
                            val request = ImageRequestBuilder(context)
                            request.data(imageUrl)
                            request.transformations(targetWithTransformation(request, chatBotMsgBigVideoView))
                            loader.enqueue(request.build())

                            //load video media image
                            val chatBotMsgSmallVideoView = holder.binding.smallVideoView
                            val data2 = chatItem.mediaUrl[1]
                            val imageUrl2 = data2.imageUrl
                            val loader2 = ImageLoaders.loaderFor(chatBotMsgSmallVideoView.context)
                            val context2 = chatBotMsgSmallVideoView.context
                            val request2 = ImageRequestBuilder(context2)
                            request2.data(imageUrl2)
                            request2.transformations(targetWithTransformation(request2, chatBotMsgSmallVideoView))
                            loader2.enqueue(request2.build())

                            //load image media
                            val chatBotMsgSmallImageView = holder.binding.smallImageView
                            // Index 2 goes to the small image view. The big image view is not
                            // given a request in this branch.
                            val data3 = chatItem.mediaUrl[2]
                            val imageUrl3 = data3.imageUrl
                            val loader3 = ImageLoaders.loaderFor(chatBotMsgSmallImageView.context)
                            val context3 = chatBotMsgSmallImageView.context
                            val request3 = ImageRequestBuilder(context3)
                            request3.data(imageUrl3)
                            request3.transformations(targetWithTransformation(request3, chatBotMsgSmallImageView))
                            loader3.enqueue(request3.build())

                        }
                        else -> {

                            // Sizes 1 to 3 are matched above and an empty list never reaches this
                            // when, so this check is always true here.
                            if (items.size >= 4){

                                // The four appends must all finish before the first slot below
                                // reads this chatItem with indexes 0 to 3.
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

                                // Only items 0 to 3 are copied, so any item past the fourth is
                                // neither stored nor shown.
                                chatItem.mediaUrl.add(
                                    MediaUrlData(
                                    items[3].link,
                                    items[3].image?.contextLink?:""))


                                //load video media image
                                val chatBotMsgBigVideoView = holder.binding.bigVideoView
                                // The four slots below are loaded in index order 0 to 3, and each
                                // reads its own entry of the list.
                                val data = chatItem.mediaUrl[0]
                                val imageUrl = data.imageUrl
                                val loader = ImageLoaders.loaderFor(chatBotMsgBigVideoView.context)
                                val context = chatBotMsgBigVideoView.context
                                val request = ImageRequestBuilder(context)
                                request.data(imageUrl)
                                request.transformations(targetWithTransformation(request, chatBotMsgBigVideoView))
                                loader.enqueue(request.build())

                                //load video media image
                                val chatBotMsgSmallVideoView = holder.binding.smallVideoView
                                val data2 = chatItem.mediaUrl[1]
                                val imageUrl2 = data2.imageUrl
                                val loader2 = ImageLoaders.loaderFor(chatBotMsgSmallVideoView.context)
                                val context2 = chatBotMsgSmallVideoView.context
                                val request2 = ImageRequestBuilder(context2)
                                request2.data(imageUrl2)
                                request2.transformations(targetWithTransformation(request2, chatBotMsgSmallVideoView))
                                loader2.enqueue(request2.build())

                                //load image media
                                val chatBotMsgSmallImageView = holder.binding.smallImageView
                                val data3 = chatItem.mediaUrl[2]
                                val imageUrl3 = data3.imageUrl
                                val loader3 = ImageLoaders.loaderFor(chatBotMsgSmallImageView.context)
                                val context3 = chatBotMsgSmallImageView.context
                                val request3 = ImageRequestBuilder(context3)
                                request3.data(imageUrl3)
                                request3.transformations(targetWithTransformation(request3, chatBotMsgSmallImageView))
                                loader3.enqueue(request3.build())

                                //load image media
                                val chatBotMsgBigImageView = holder.binding.bigImageView
                                // Index 3 goes to the big image view, which only this branch
                                // fills.
                                val data4 = chatItem.mediaUrl[3]
                                val imageUrl4 = data4.imageUrl
                                val loader4 = ImageLoaders.loaderFor(chatBotMsgBigImageView.context)
                                val context4 = chatBotMsgBigImageView.context
                                val request4 = ImageRequestBuilder(context4)
                                request4.data(imageUrl4)
                                request4.transformations(targetWithTransformation(request4, chatBotMsgBigImageView))
                                loader4.enqueue(request4.build())


                            }

                        }
                    }

                    // This is reached after any of the four size branches. The shimmer is stopped
                    // and then hidden, and the media layout is made visible right after the image
                    // requests are handed over, whether or not any image has arrived yet.
                    holder.binding.shimmerLayout.stopShimmer()
                    holder.binding.shimmerLayout.visibility = View.GONE
                    holder.binding.mediaLayout.visibility = View.VISIBLE

                    // The signed-in user's uid is passed as a nullable value, so it is null when
                    // no user is signed in. Items of this chat type are written under the
                    // counsel_chat_list name inside the User collection.
                    val chatCol: CollectionReference =
                        MiscHelpers.subCollection(host.auth.currentUser?.uid,
                            host.firestore.collection("User"),
                            "counsel_chat_list"
                        )

                    // A Firestore update replaces the whole mediaUrl field with the current list,
                    // including any entries that were already there. It only changes an existing
                    // document with chatItem.id and never creates one. No completion listener is
                    // attached, so the outcome of the write is not observed in this callback.
                    chatCol.document(chatItem.id)
                        .update("mediaUrl", chatItem.mediaUrl)


                }else{
                    // For an empty or missing result, the loading view is stopped and hidden and
                    // the media layout stays hidden. Neither chatItem nor Firestore is changed.
                    holder.binding.shimmerLayout.stopShimmer()
                    holder.binding.shimmerLayout.visibility = View.GONE
                    holder.binding.mediaLayout.visibility = View.GONE
                }

            }
            else -> {
                // Any chatType other than 0 lands here, not only 1. The steps match the arm above
                // up to the Firestore write.
                val searchResponse = response.body() as SearchResponse?
                val items = (searchResponse)?.items?.filterNotNull()
                if (!items.isNullOrEmpty()){
                    when (items.size){
                        // This is the same single-item handling as in the arm above: one entry is
                        // appended and shown in the big video view.
                        1 -> {

                            chatItem.mediaUrl.add(
                                MediaUrlData(
                                items[0].link,
                                items[0].image?.contextLink?:""))


                            //load video media image
                            val chatBotMsgBigVideoView = holder.binding.bigVideoView
                            // As in the other arm, index 0 is read right after the append and
                            // always feeds the big video view.
                            val data = chatItem.mediaUrl[0]
                            val imageUrl = data.imageUrl
                            val loader = ImageLoaders.loaderFor(chatBotMsgBigVideoView.context)
                            val context = chatBotMsgBigVideoView.context
                            val request = ImageRequestBuilder(context)
                            request.data(imageUrl)
                            request.transformations(targetWithTransformation(request, chatBotMsgBigVideoView))
                            loader.enqueue(request.build())
                        }
                        // With two items, both appends come first, then the big and small video
                        // views read indexes 0 and 1.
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
                            val chatBotMsgBigVideoView = holder.binding.bigVideoView
                            val data = chatItem.mediaUrl[0]
                            val imageUrl = data.imageUrl
                            val loader = ImageLoaders.loaderFor(chatBotMsgBigVideoView.context)
                            val context = chatBotMsgBigVideoView.context
                            val request = ImageRequestBuilder(context)
                            request.data(imageUrl)
                            request.transformations(targetWithTransformation(request, chatBotMsgBigVideoView))
                            loader.enqueue(request.build())

                            //load video media image
                            val chatBotMsgSmallVideoView = holder.binding.smallVideoView
                            val data2 = chatItem.mediaUrl[1]
                            val imageUrl2 = data2.imageUrl
                            val loader2 = ImageLoaders.loaderFor(chatBotMsgSmallVideoView.context)
                            val context2 = chatBotMsgSmallVideoView.context
                            val request2 = ImageRequestBuilder(context2)
                            request2.data(imageUrl2)
                            request2.transformations(targetWithTransformation(request2, chatBotMsgSmallVideoView))
                            loader2.enqueue(request2.build())

                        }
                        // With three items, the three appends precede loads into the big video,
                        // small video and small image views.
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
                            val chatBotMsgBigVideoView = holder.binding.bigVideoView
                            val data = chatItem.mediaUrl[0]
                            val imageUrl = data.imageUrl
                            val loader = ImageLoaders.loaderFor(chatBotMsgBigVideoView.context)
                            val context = chatBotMsgBigVideoView.context
                            val request = ImageRequestBuilder(context)
                            request.data(imageUrl)
                            request.transformations(targetWithTransformation(request, chatBotMsgBigVideoView))
                            loader.enqueue(request.build())

                            //load video media image
                            val chatBotMsgSmallVideoView = holder.binding.smallVideoView
                            val data2 = chatItem.mediaUrl[1]
                            val imageUrl2 = data2.imageUrl
                            val loader2 = ImageLoaders.loaderFor(chatBotMsgSmallVideoView.context)
                            val context2 = chatBotMsgSmallVideoView.context
                            val request2 = ImageRequestBuilder(context2)
                            request2.data(imageUrl2)
                            request2.transformations(targetWithTransformation(request2, chatBotMsgSmallVideoView))
                            loader2.enqueue(request2.build())

                            //load image media
                            val chatBotMsgSmallImageView = holder.binding.smallImageView
                            val data3 = chatItem.mediaUrl[2]
                            val imageUrl3 = data3.imageUrl
                            val loader3 = ImageLoaders.loaderFor(chatBotMsgSmallImageView.context)
                            val context3 = chatBotMsgSmallImageView.context
                            val request3 = ImageRequestBuilder(context3)
                            request3.data(imageUrl3)
                            request3.transformations(targetWithTransformation(request3, chatBotMsgSmallImageView))
                            loader3.enqueue(request3.build())

                        }
                        else -> {

                            // As in the arm above, sizes 1 to 3 are already matched and an empty
                            // list never gets here, so this check is always true.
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

                                // This fourth append is the last one, so items past index 3 are
                                // dropped here as well.
                                chatItem.mediaUrl.add(
                                    MediaUrlData(
                                    items[3].link,
                                    items[3].image?.contextLink?:""))


                                //load video media image
                                val chatBotMsgBigVideoView = holder.binding.bigVideoView
                                val data = chatItem.mediaUrl[0]
                                val imageUrl = data.imageUrl
                                val loader = ImageLoaders.loaderFor(chatBotMsgBigVideoView.context)
                                val context = chatBotMsgBigVideoView.context
                                val request = ImageRequestBuilder(context)
                                request.data(imageUrl)
                                request.transformations(targetWithTransformation(request, chatBotMsgBigVideoView))
                                loader.enqueue(request.build())

                                //load video media image
                                val chatBotMsgSmallVideoView = holder.binding.smallVideoView
                                val data2 = chatItem.mediaUrl[1]
                                val imageUrl2 = data2.imageUrl
                                val loader2 = ImageLoaders.loaderFor(chatBotMsgSmallVideoView.context)
                                val context2 = chatBotMsgSmallVideoView.context
                                val request2 = ImageRequestBuilder(context2)
                                request2.data(imageUrl2)
                                request2.transformations(targetWithTransformation(request2, chatBotMsgSmallVideoView))
                                loader2.enqueue(request2.build())

                                //load image media
                                val chatBotMsgSmallImageView = holder.binding.smallImageView
                                val data3 = chatItem.mediaUrl[2]
                                val imageUrl3 = data3.imageUrl
                                val loader3 = ImageLoaders.loaderFor(chatBotMsgSmallImageView.context)
                                val context3 = chatBotMsgSmallImageView.context
                                val request3 = ImageRequestBuilder(context3)
                                request3.data(imageUrl3)
                                request3.transformations(targetWithTransformation(request3, chatBotMsgSmallImageView))
                                loader3.enqueue(request3.build())

                                //load image media
                                val chatBotMsgBigImageView = holder.binding.bigImageView
                                // Index 3 fills the big image view, which no other branch of this
                                // arm touches.
                                val data4 = chatItem.mediaUrl[3]
                                val imageUrl4 = data4.imageUrl
                                val loader4 = ImageLoaders.loaderFor(chatBotMsgBigImageView.context)
                                val context4 = chatBotMsgBigImageView.context
                                val request4 = ImageRequestBuilder(context4)
                                request4.data(imageUrl4)
                                request4.transformations(targetWithTransformation(request4, chatBotMsgBigImageView))
                                loader4.enqueue(request4.build())

                            }

                        }
                    }

                    // This is reached after any size branch. The views are updated before the
                    // Firestore write is started, so the write's outcome never affects what is
                    // shown.
                    holder.binding.shimmerLayout.stopShimmer()
                    holder.binding.shimmerLayout.visibility = View.GONE
                    holder.binding.mediaLayout.visibility = View.VISIBLE

                    // This arm writes under the chat_list name instead of counsel_chat_list. The
                    // same nullable uid and the same User collection are used.
                    val chatCol: CollectionReference =
                        MiscHelpers.subCollection(host.auth.currentUser?.uid,
                            host.firestore.collection("User"),
                            "chat_list"
                        )

                    // The whole current mediaUrl list replaces the stored field on the document
                    // with chatItem.id. The update only works on an existing document, and no
                    // completion listener is attached.
                    chatCol.document(chatItem.id)
                        .update("mediaUrl", chatItem.mediaUrl)


                }else{
                    // For an empty or missing result in this arm, the views are set just as in
                    // onFailure, and chatItem and Firestore are left unchanged.
                    holder.binding.shimmerLayout.stopShimmer()
                    holder.binding.shimmerLayout.visibility = View.GONE
                    holder.binding.mediaLayout.visibility = View.GONE
                }
            }
        }




    }
}
