package com.gardera.nevendo

// Screens still to be written; until then each shows only its title.
class DelegatesListActivity : TitleActivity()
class B2bSummaryActivity : TitleActivity()
class ViewPagerActivity : TitleActivity()
class B2BMeetingScheduleActivity : TitleActivity()
class NotesActivity : TitleActivity()
class PhotoActivity : TitleActivity()
class ProgramSessionAskLiveActivity : TitleActivity()
