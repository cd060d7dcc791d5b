package com.gardera.nevendo

// Screens still to be written; until then each shows only its title.
class DelegatesListActivity : TitleActivity()
class ViewPagerActivity : TitleActivity()
class ConversationsActivity : TitleActivity()
class ChatActivity : TitleActivity()
class NotesActivity : TitleActivity()
class PhotoActivity : TitleActivity()
class ProgramSessionAskLiveActivity : TitleActivity()
class EventDetailsActivity : TitleActivity()
class AbstractActivity : TitleActivity()
class Settings : TitleActivity()
class AwardActivity : TitleActivity()
