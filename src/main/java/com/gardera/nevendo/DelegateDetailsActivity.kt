/*
 * Shows a profile screen for either a visitor or a delegate, chosen by the "_type" extra (10 or
 * 30), with "_id" naming the record to load. onCreate applies optional theme colors, wires every
 * menu and contact click handler, then starts one authenticated Retrofit request whose callback
 * fills `visitor` or `model` through setVisitorData or setDelegateData. The click handlers read
 * those two fields when tapped, so a tap before the response arrives sees null and usually does
 * nothing or only shows a toast. For delegates, menu visibility combines comma-separated
 * permission strings from preferences, the delegate's own category_settings and a hide list from
 * the local settings database. Delegate sessions and bios are then appended to layoutItems as
 * expandable cards.
 */
package com.gardera.nevendo

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import com.gardera.nevendo.databinding.ActivityDelegateDetailsBinding
import com.gardera.nevendo.databinding.ExhibitorDetailsHeadingsBinding
import com.gardera.nevendo.databinding.RowAssociatedSessionsBinding
import com.gardera.nevendo.model.Delegate
import com.gardera.nevendo.model.ProgramSchedule
import com.gardera.nevendo.model.UserDetails
import com.gardera.nevendo.model.Visitor
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DelegateDetailsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityDelegateDetailsBinding
    var type: Int? = null
    var id: Int? = null
    /**
     * Set only by setDelegateData, so it stays null while viewing a visitor; handlers use it to
     * tell the two modes apart.
     */
    private var model: Delegate? = null
    /**
     * Set only by setVisitorData, so it stays null while viewing a delegate.
     */
    private var visitor: Visitor? = null
    /**
     * The current user's permission tokens, split on commas from the "category_settings"
     * preference; it is assigned in onCreate before any fetch starts, so setDelegateData always
     * sees a non-null array.
     */
    private var myPermissions: Array<String>? = null
    private val glo = Global()

    /**
     * Menu keys still allowed to show. onCreate removes any key named in the database hide list,
     * and setDelegateData checks membership before revealing an item.
     */
    private val DELEGATES_ARRAY = arrayListOf(
        "notes",
        "contacts",
        "chat",
        "b2b"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDelegateDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val prefs: SharedPreferences = getSharedPreferences(GlobalStuffs.PREFNAME, Context.MODE_PRIVATE)
        // getIntExtra never returns null, so `type` and `id` are always set after these lines; a
        // missing type becomes -1 and ends in the "Unknown Type" toast at the bottom of onCreate.
        type = intent.getIntExtra("_type", -1) //10 - visitor , 30 - delegate
        id = intent.getIntExtra("_id", 0)
        binding.appBar.tvToolbarTitle.text = "Profile"

        binding.appBar.ivleftIcon.setOnClickListener {
            finish()
        }

        val permissionString = prefs.getString("category_settings", "")
        // An empty preference splits into a single empty string, so no permission check further
        // down can match it.
        myPermissions = permissionString?.split(",")?.toTypedArray() ?: emptyArray<String>()

        // Each themed block below applies its colors only when the lookup returns non-null;
        // otherwise the colors from the layout stay.
        val bgProfileColor = ST.getBG("profileBg")
        if (bgProfileColor != null) {
            binding.optionsCard.setCardBackgroundColor(ST.parseColor(bgProfileColor))
        }

        val bgProfileIconColor = ST.getBG("profileBgIcon")
        if (bgProfileIconColor != null) {
            binding.menus.apply {
                b2bIcon.background.setTint(ST.parseColor(bgProfileIconColor))
                notesIcon.background.setTint(ST.parseColor(bgProfileIconColor))
                enquiryIcon.background.setTint(ST.parseColor(bgProfileIconColor))
                videoIcon.background.setTint(ST.parseColor(bgProfileIconColor))
                formsIcon.background.setTint(ST.parseColor(bgProfileIconColor))
            }

        }

        val profileIconColor = ST.getBG("profileIcon")
        if (profileIconColor != null) {
            binding.menus.apply {
                b2bIcon.setColorFilter(ST.parseColor(profileIconColor))
                notesIcon.setColorFilter(ST.parseColor(profileIconColor))
                enquiryIcon.setColorFilter(ST.parseColor(profileIconColor))
                videoIcon.setColorFilter(ST.parseColor(profileIconColor))
                formsIcon.setColorFilter(ST.parseColor(profileIconColor))
            }
        }

        val bg_text_primary = ST.getBG("bg_text_primary")
        if(bg_text_primary != null){
            binding.speakerDetailsName.setTextColor(ST.parseColor(bg_text_primary))
            binding.tvCompanyName.setTextColor(ST.parseColor(bg_text_primary))
            binding.tvDesignation.setTextColor(ST.parseColor(bg_text_primary))
        }

        binding.menus.llB2b.setOnClickListener {
            // The self check compares against the stored "user_id" and applies only when a
            // delegate is loaded; in visitor mode `model` is null and the check is skipped.
            if (model != null && model?.delegate_id == prefs.getInt("user_id", 0)) {
                Toast.makeText(applicationContext, "Self appointment is not allowed", Toast
                    .LENGTH_SHORT).show()
            } else if (model?.delegate_b2b == 20) {
                Toast.makeText(this, "${model?.delegate_badge_name} disabled appointments option", Toast.LENGTH_SHORT).show()
            } else {
                val i = Intent(applicationContext, B2BMeetingScheduleActivity::class.java)
                // putExtra returns the same intent, so the apply block adds "type" 30 to the
                // intent that is started.
                i.putExtra("_id", id).apply {
                    i.putExtra("type", 30)
                }
                startActivity(i)
            }
        }

        binding.menus.llChat.setOnClickListener {
            // Both modes pass the same UserDetails shape, with each field taken from the delegate
            // first and the visitor second.
            if (model != null && model?.delegate_id == prefs.getInt("user_id", 0)) {
                Toast.makeText(applicationContext, "Self chat is not allowed", Toast.LENGTH_SHORT).show()
            } else {
                // Chat needs the delegate's chat token, or a visitor's firebase_uuid. Without it
                // only a toast is shown and nothing opens.
                (model?.delegate_chat_token ?: visitor?.firebase_uuid)?.let { token ->
                    val i = Intent(this, ChatActivity::class.java)
                    i.putExtra(
                        "_model", UserDetails(
                            model?.delegate_id ?: visitor?.visitor_id,
                            model?.delegate_badge_name ?: visitor?.visitor_name,
                            model?.delegate_email ?: visitor?.visitor_email,
                            token,
                            model?.delegate_photo ?: visitor?.visitor_photo
                        )
                    )
                    i.putExtra("name", model?.delegate_badge_name ?: visitor?.visitor_name)
                    i.putExtra("uuid", token)
                    startActivity(i)
                } ?: run {
                    Toast.makeText(applicationContext, "Chat is not available", Toast
                        .LENGTH_SHORT).show()
                }
            }
        }

        binding.menus.llNotes.setOnClickListener {
            // Only 10 is passed through unchanged; every other type, including -1, is sent to
            // NotesActivity as 30.
            val type = if (type == 10) 10 else 30
            val i = Intent(this, NotesActivity::class.java)
            i.putExtra("_id", id).apply {
                i.putExtra("_type", type)
            }
            startActivity(i)

        }

        binding.menus.llContacts.setOnClickListener {
            // Delegate mode needs the loaded model; before the response arrives this branch does
            // nothing.
            if (type != null && type!! == 30) {
                if (model != null) {
                    val i = Intent(
                        Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI
                    )
                    model!!.delegate_badge_name?.let { it1 -> i.putExtra(ContactsContract.Intents.Insert.NAME, it1) }

                    model!!.delegate_company?.let { it1 ->
                        i.putExtra(ContactsContract.Intents.Insert.COMPANY, it1)
                    }

                    // `check` becomes true only when an email or a phone was added, so a contact
                    // with just a name or company is never opened in the editor.
                    var check = false
                    model!!.delegate_email?.let { email ->
                        i.putExtra(ContactsContract.Intents.Insert.EMAIL, email)
                        i.putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE,
                            ContactsContract.CommonDataKinds.Email.TYPE_WORK)
                        check = true
                    }
                    model!!.delegate_phone?.let { it ->
                        i.putExtra(ContactsContract.Intents.Insert.PHONE, it)
                        i.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
                        check = true
                    }
                    if (check) {
                        startActivity(i)
                    } else {
                        Toast.makeText(applicationContext, "No Data to add", Toast
                            .LENGTH_SHORT).show()
                    }
                }
            } else if (type != null && type!! == 10 && visitor != null) {

                val i = Intent(
                    Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI
                )
                visitor!!.visitor_name?.let { it1 -> i.putExtra(ContactsContract.Intents.Insert.NAME, it1) }

                // The visitor's company comes only from the first address entry, and is added only
                // when the list is non-empty.
                if (!visitor!!.address.isNullOrEmpty()) {
                    visitor!!.address?.let {
                        i.putExtra(
                            ContactsContract.Intents.Insert.COMPANY,
                            it[0].company_name
                        )
                    }
                }

                var check = false
                visitor!!.visitor_email?.let { email ->
                    i.putExtra(ContactsContract.Intents.Insert.EMAIL, email)
                    i.putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE,
                        ContactsContract.CommonDataKinds.Email.TYPE_WORK)
                    check = true
                }
                visitor!!.visitor_phone?.let { it ->
                    i.putExtra(ContactsContract.Intents.Insert.PHONE, it)
                    i.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE,
                        ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
                    check = true
                }

                if (check) {
                    startActivity(i)
                } else {
                    Toast.makeText(applicationContext, "No Data to add", Toast
                        .LENGTH_SHORT).show()
                }

            }
        }

        // The hide list is a comma-separated string, for example "notes,b2b", which removes those
        // two keys and leaves "contacts" and "chat" in DELEGATES_ARRAY.
        val dbHelper = DBHelper(this)
        val hide_items = dbHelper.getMobileSettings(
            prefs.getInt("event_id", 0), "delegate_detail_hide_menu"
        )
        hide_items?.let {
            it.split(",").forEach { it2 ->
                DELEGATES_ARRAY.remove(it2)
            }
        }
        //B2B title replacement
        dbHelper.getMobileTitle(prefs.getInt("event_id", 0), "B2B")?.let {
            binding.menus.tvB2b.text = it
        }

        binding.tvEmail.setOnClickListener {
            // The address must be non-null and non-blank after trim and must match the current
            // mode; otherwise `email` is null and nothing opens.
            val email = if (type != null && type!! == 10 && visitor?.visitor_email != null && visitor?.visitor_email?.trim().toString() != "") {
                visitor!!.visitor_email
            } else if (type != null && type!! == 30 && model?.delegate_email != null && model?.delegate_email?.trim().toString() != "") {
                model!!.delegate_email
            } else null

            email?.let {
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:$email")

                    putExtra(Intent.EXTRA_SUBJECT, "Subject")
                }
                startActivity(Intent.createChooser(intent, "Send Email"))
            }
        }

        binding.tvPhoneNo.setOnClickListener {
            // The number is read back from the text view, so it is whatever setVisitorData or
            // setDelegateData wrote there, and a blank field does nothing.
            if (binding.tvPhoneNo.text.trim() != "") {
                GlobalStuffs().CallPhone(this, binding.tvPhoneNo.text.toString())
            }
        }

        binding.speakerImage.setOnClickListener {
            // Only delegate photos open the full-screen view; visitor photos are never passed on
            // because `model` stays null in visitor mode.
            if (model != null && model?.delegate_photo != null) {
                val i = Intent(this, PhotoActivity::class.java)
                i.putExtra("photo", model!!.delegate_photo)
                i.putExtra("thumb", model!!.thumbnail)
                i.putExtra("name", model!!.delegate_badge_name)
                startActivity(i)
            }
        }

        // This runs after every handler is attached, so the response can show views whose click
        // listeners already exist.
        when (type) {
            10 -> getVisitorData(id!!)
            30 -> getDelegateData(id!!)
            else -> Toast.makeText(applicationContext, "Unknown Type", Toast
                .LENGTH_SHORT).show()
        }
    }

    /**
     * On a body, the visitor is shown. On an error body, the error message is shown and the screen
     * finishes. A network failure is passed to the same error handler, but the screen stays open.
     */
    private fun getVisitorData(id: Int) {
        // Session token and event id come from preferences; a missing token becomes an empty
        // string before createAuth is called.
        val prefs: SharedPreferences = getSharedPreferences("com.gardera.nevendo", Context.MODE_PRIVATE)
        val eventId = prefs.getInt("event_id", 0)

        ApiInterface.createAuth(this, prefs.getString("token", "")!!)
            .getVisitorData(eventId, id).enqueue(object : Callback<Visitor> {
                override fun onResponse(
                    call: Call<Visitor>, response: Response<Visitor>
                ) {
                    // Any exception thrown while binding the response, including from
                    // setVisitorData, is caught here and shown as a toast.
                    try {
                        if (response.body() != null) {
                            setVisitorData(response.body()!!)
                        } else if (response.errorBody() != null) {
                            glo.errorMessage(response.code(),
                                response.errorBody()!!.string(), this@DelegateDetailsActivity)
                            finish()
                        }
                    } catch (e: Exception) {
                        Toast.makeText(applicationContext, e.localizedMessage, Toast
                            .LENGTH_SHORT).show()
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<Visitor>, t: Throwable) {
                    glo.errorMessage(t, this@DelegateDetailsActivity)
                }
            })
    }

    /**
     * Chat is shown only when the visitor has a firebase_uuid, matching the fallback token that
     * the chat handler uses.
     */
    private fun setVisitorData(model: Visitor) {
        this.visitor = model
        if (model.firebase_uuid != null) {
            binding.menus.llChat.visibility = View.VISIBLE
        } else {
            binding.menus.llChat.visibility = View.GONE
        }
        binding.appBar.tvToolbarTitle.text = model.visitor_name
        binding.speakerDetailsName.text = model.visitor_name
        // When the address list is null or empty, the company and location views keep their layout
        // visibility, because the GONE branches run only inside a non-empty list.
        if (model.address?.isEmpty() == false) {
            model.address?.get(0)?.company_name?.let {
                binding.tvCompanyName.text = it
                binding.tvCompanyName.visibility = View.VISIBLE
            } ?: run {
                binding.tvCompanyName.visibility = View.GONE
            }
        }
        model.visitor_photo?.let {
            Glide.with(this).load(it).into(binding.speakerImage)
        } ?: run {
            binding.speakerImage.setImageResource(R.drawable.ic_baseline_person_24)
        }
        model.visitor_phone?.let {
            binding.tvPhoneNo.text = it
            binding.phone.visibility = View.VISIBLE
        } ?: run {
            binding.phone.visibility = View.GONE
        }
        model.visitor_email?.let {
            binding.tvEmail.text = it
            binding.mail.visibility = View.VISIBLE
        } ?: run {
            binding.mail.visibility = View.GONE
        }
        if (model.address?.isEmpty() == false) {
            model.address?.get(0)?.country?.let {
                binding.tvLocation.text = it
                binding.location.visibility = View.VISIBLE
            } ?: run {
                binding.location.visibility = View.GONE
            }
        }
    }

    /**
     * One RowAssociatedSessionsBinding card is inflated for all sessions, and each schedule adds a
     * vertical row with title, date and time range, and description to its llForTexts. Every row
     * opens SessionDetailsActivity with that schedule's program_schedule_parent_id.
     */
    private fun addSessions(models: ArrayList<ProgramSchedule>) {
        val session = RowAssociatedSessionsBinding.inflate(layoutInflater)
        models.forEach {
            val c = this
            val lv = LinearLayout(c)
            lv.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            val padding = 10
            lv.orientation = LinearLayout.VERTICAL
            lv.gravity = Gravity.CENTER_HORIZONTAL
            lv.setPadding(padding, padding, padding, padding)

            val title = AppCompatTextView(c)
            title.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            title.setTypeface(title.typeface, Typeface.BOLD)
            // The title color is applied only when the "btn" lookup returns non-null; otherwise
            // the default text color stays.
            val bgStall = ST.getBG("btn")
            if (bgStall != null) {
                title.setTextColor(ST.parseColor(bgStall))
            }
            title.setPadding(padding, padding, padding, padding)
            title.text = it.program_schedule_title
            lv.addView(title)


            val dateTime = AppCompatTextView(c)
            dateTime.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            dateTime.setTextColor(ContextCompat.getColor(c, R.color.black))
            dateTime.setPadding(padding, 0, padding, padding)
            // The date is parsed in the device zone and only reformatted, so it is never shifted,
            // while start and end are parsed as GMT instants and printed in the device zone.
            val parseFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // A null or unparsable date, start or end throws. Because this runs inside the
            // delegate onResponse try, that becomes a toast, and the About and Company Details
            // cards are never added.
            val date: Date = parseFormat.parse(it.program_schedule_date!!)!!
            val start = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            start.timeZone = TimeZone.getTimeZone("GMT")
            // For example, a start with time part 09:30:00.000Z on a device at UTC+05:30 is
            // printed by "h:mm a" as "3:00 PM".
            val start_time = start.parse(it.program_schedule_start!!)!!
            val end = start.parse(it.program_schedule_end!!)!!

            val startFormat = SimpleDateFormat("h:mm a", Locale.getDefault())
            val startText = startFormat.format(start_time)
            val endFormat = SimpleDateFormat("h:mm a", Locale.getDefault())
            val endText = endFormat.format(end)

            val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
            dateTime.text = "${dateFormat.format(date)}, $startText - $endText"
            lv.addView(dateTime)

            val description = AppCompatTextView(c)
            description.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            description.setTextColor(ContextCompat.getColor(c, R.color.darkGray))
            description.setPadding(padding, padding, padding, padding)
            description.text = it.program_schedule_description
            lv.addView(description)

            // The lambda parameter is ignored, so `it` here is still the ProgramSchedule of this
            // forEach pass.
            lv.setOnClickListener { _ ->
                val i = Intent(this, SessionDetailsActivity::class.java)
                i.putExtra("_id", it.program_schedule_parent_id)
                startActivity(i)
            }

            session.llForTexts.addView(lv)
        }

        bindSessions(session)
    }

    /**
     * Toggles the session list on each header tap. Expanding animates the card and shows a dark
     * primary heading with a down arrow; collapsing shows a gray heading with a right arrow. The
     * starting state comes from the layout.
     */
    private fun bindSessions(session: RowAssociatedSessionsBinding) {
        val c = this
        session.llhead.setOnClickListener {
            if (session.llForTexts.visibility == View.GONE) {
                TransitionManager.beginDelayedTransition(
                    session.exhibitorDetailsCardView as ViewGroup, AutoTransition()
                )
                session.llForTexts.visibility = View.VISIBLE
                session.tvHeading.setTextColor(ContextCompat.getColor(c, R.color.darkPrimary))
                session.expandmoreButton.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
            } else {
                session.llForTexts.visibility = View.GONE
                session.tvHeading.setTextColor(ContextCompat.getColor(c, R.color.gray))
                session.expandmoreButton.setImageResource(R.drawable.ic_baseline_keyboard_arrow_right_24)
            }
        }
        binding.layoutItems.addView(session.root)
    }

    /**
     * `s` is the body text and `c` is the heading. A blank body adds no card, and cards are
     * appended to layoutItems in call order.
     */
    private fun addCompanyDetails(s: String, c: String) {
        if (s.trim().isNotEmpty()) {
            val cmp = ExhibitorDetailsHeadingsBinding.inflate(layoutInflater)
            cmp.tvHeading.text = c
            cmp.detailExpansion.text = s
            bindCompanyDetails(cmp)
        }
    }

    /**
     * Uses the same expand and collapse toggle as bindSessions, applied to the single
     * detailExpansion text.
     */
    private fun bindCompanyDetails(cmp: ExhibitorDetailsHeadingsBinding) {
        val c = this
        cmp.llhead.setOnClickListener {
            if (cmp.detailExpansion.visibility == View.GONE) {
                TransitionManager.beginDelayedTransition(
                    cmp.exhibitorDetailsCardView as ViewGroup, AutoTransition()
                )
                cmp.detailExpansion.visibility = View.VISIBLE
                cmp.tvHeading.setTextColor(ContextCompat.getColor(c, R.color.darkPrimary))
                cmp.expandmoreButton.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
            } else {
                cmp.detailExpansion.visibility = View.GONE
                cmp.tvHeading.setTextColor(ContextCompat.getColor(c, R.color.gray))
                cmp.expandmoreButton.setImageResource(R.drawable.ic_baseline_keyboard_arrow_right_24)
            }
        }

        binding.layoutItems.addView(cmp.root)

    }

    /**
     * Unlike the visitor fetch, an error body only shows the message and keeps the screen open,
     * and a network failure only prints the stack trace.
     */
    private fun getDelegateData(id: Int) {
        val prefs: SharedPreferences = getSharedPreferences("com.gardera.nevendo", Context.MODE_PRIVATE)
        val eventId = prefs.getInt("event_id", 0)

        // The delegate record is fetched through getSpeakerData, using the same event id and token
        // source as the visitor fetch.
        ApiInterface.createAuth(this, prefs.getString("token", "")!!)
            .getSpeakerData(eventId, id).enqueue(object : Callback<Delegate> {
                override fun onResponse(
                    call: Call<Delegate>, response: Response<Delegate>
                ) {
                    try {
                        if (response.body() != null) {
                            setDelegateData(response.body()!!)
                        } else if (response.errorBody() != null) {
                            Global().errorMessage(response.code(),
                                response.errorBody()!!.string(), this@DelegateDetailsActivity)
                        }
                    } catch (e: Exception) {
                        Toast.makeText(applicationContext, e.localizedMessage, Toast
                            .LENGTH_SHORT).show()
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<Delegate>, t: Throwable) {
                    t.printStackTrace()
                }
            })
    }

    /**
     * The model is stored first so that the click handlers can use it, and then the menus, header
     * fields, contact rows and expandable cards are filled in that order.
     */
    private fun setDelegateData(model: Delegate) {
        this.model = model

        //ACCESS CHECKER
        if (myPermissions != null) {
            // A null category_settings skips both checks, so chat and B2B keep their layout
            // visibility.
            val catString = model.category_settings
            if (catString != null) {
                // myPermissions.contains matches whole tokens, while catString.contains matches
                // substrings. Chat needs "allow_chat" in both.
                if (((myPermissions!!.contains("allow_chat")) && (catString.contains("allow_chat")))) {
                    binding.menus.llChat.visibility = View.VISIBLE
                } else binding.menus.llChat.visibility = View.GONE
                // B2B needs both "allow_b2b" and "allow_b2b_create" in the user's tokens, for
                // example ["allow_chat","allow_b2b"] hides it, plus "allow_b2b" somewhere in the
                // delegate's string.
                if (((myPermissions!!.contains("allow_b2b")) && (myPermissions!!.contains("allow_b2b_create"))) && catString.contains(
                        "allow_b2b")) {
                    binding.menus.llB2b.visibility = View.VISIBLE
                } else binding.menus.llB2b.visibility = View.GONE
            }
        }

        // Notes and contacts are only ever made visible here; when their key was removed, they
        // keep their layout visibility.
        if (DELEGATES_ARRAY.contains("notes")) {
            binding.menus.llNotes.visibility = View.VISIBLE
        }

        // Contacts also requires delegate_showinfo to be 10, the same flag that controls phone and
        // email below.
        if (DELEGATES_ARRAY.contains("contacts") && model.delegate_showinfo == 10) {
            binding.menus.llContacts.visibility = View.VISIBLE
        }

        // Video is shown only when DELEGATES_ARRAY contains "video", which its initial list does
        // not.
        if (DELEGATES_ARRAY.contains("video")) {
            binding.menus.llVideoCall.visibility = View.VISIBLE
        } else binding.menus.llVideoCall.visibility = View.GONE

        // This runs after every menu visibility above is settled, so the count of visible children
        // is final.
        binding.menus.let {
            val menuItemsList = it.llMenuList

            // hide the options card when no menu item is visible
            val children = menuItemsList.children.filter { x ->
                x.visibility == View.VISIBLE
            }.toList()
            // When all menu items are hidden, the whole options card is removed instead of showing
            // an empty card.
            if (children.isNullOrEmpty()) {
                binding.optionsCard.visibility = View.GONE
            } else {
                binding.optionsCard.visibility = View.VISIBLE
                binding.menus.root.visibility = View.VISIBLE
            }
        }

        val name = model.delegate_badge_name
        binding.appBar.tvToolbarTitle.text = name
        binding.speakerDetailsName.text = name
        binding.speakerDetailsName.visibility = View.VISIBLE
        model.delegate_designation?.let {
            binding.tvDesignation.text = it
            binding.tvDesignation.visibility = View.VISIBLE
        } ?: run {
            binding.tvDesignation.visibility = View.GONE
        }

        model.delegate_company?.let {
            binding.tvCompanyName.text = it
            binding.tvCompanyName.visibility = View.VISIBLE
        } ?: run {
            binding.tvCompanyName.visibility = View.GONE
        }

        // Both branches make the image visible; the placeholder icon is used when there is no
        // photo URL.
        model.delegate_photo?.let {
            Glide.with(this).load(it).into(binding.speakerImage)
            binding.speakerImage.visibility = View.VISIBLE
        } ?: run {
            binding.speakerImage.setImageResource(R.drawable.ic_baseline_person_24)
            binding.speakerImage.visibility = View.VISIBLE
        }
        // Phone and email rows are filled only when showinfo is 10. Otherwise only the phone row
        // is hidden here, and the mail row keeps its layout visibility.
        if (model.delegate_showinfo != null && model.delegate_showinfo == 10) {
            model.delegate_phone?.let {
                binding.tvPhoneNo.text = it
                binding.phone.visibility = View.VISIBLE
            } ?: run {
                binding.phone.visibility = View.GONE
            }
            model.delegate_email?.let {
                binding.tvEmail.text = it
                binding.mail.visibility = View.VISIBLE
            } ?: run {
                binding.mail.visibility = View.GONE
            }
        } else {
            binding.phone.visibility = View.GONE
        }
        model.d_country?.let {
            binding.tvLocation.text = it
            binding.location.visibility = View.VISIBLE
        } ?: run {
            binding.location.visibility = View.GONE
        }
        binding.whiteCard.visibility = View.VISIBLE
        // The session card is added before the About and Company Details cards, so it appears
        // first in layoutItems.
        if (model.programs != null && model.programs!!.size > 0) {
            addSessions(model.programs!!)
        }
        // Each bio becomes its own expandable card with its heading, and addCompanyDetails drops a
        // bio that is blank after trim.
        model.delegate_bio?.let {
            addCompanyDetails(it, "About")
        }
        model.delegate_company_bio?.let {
            addCompanyDetails(it, "Company Details")
        }
    }
}
