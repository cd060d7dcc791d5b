package com.gardera.nevendo

// Screens still to be written; until then each shows only its title.
class DelegatesListActivity : TitleActivity()
class B2bSummaryActivity : TitleActivity()
class B2BMeetingScheduleActivity : TitleActivity()
class PhotoActivity : TitleActivity()
class EventDetailsActivity : TitleActivity()
class AbstractActivity : TitleActivity()
class Settings : TitleActivity()
class AwardActivity : TitleActivity()
